/*
 * Shows three sort options (sales, price, coupon), keeps one of them selected and reports each
 * change of selection to an optional listener. All constructors lead to initView, which reads
 * colors and text size from XML attributes, finds the three TextViews and selects sales without
 * notifying anyone. Clicks, reset and setSelectedSortType all go through onPreselectSortType,
 * which updates the selected flags. It calls sortTypeChanged only when the chosen option was not
 * already selected. Text color follows each TextView's selected state through one shared
 * ColorStateList, so a change of selection needs no explicit recoloring.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.R;

public class SortToolView extends LinearLayout implements View.OnClickListener {

    // 列表的销量排序
    public static final int TYPE_SALES = 0;
    // 列表的价格排序
    public static final int TYPE_PRICE = 3;
    // 列表的优惠券排序
    public static final int TYPE_COUPON = 4;

    private static final int DEFAULT_COLOR_NORMAL = -11908534;
    private static final int DEFAULT_COLOR_SELECTED = -65536;
    private static final int DEFAULT_COLOR_BACKGROUND = -1;
    private static final float DEFAULT_TEXT_SIZE = 13.0F;

    private int colorNormal = DEFAULT_COLOR_NORMAL;
    private int colorSelected = DEFAULT_COLOR_SELECTED;
    private int colorBackground = DEFAULT_COLOR_BACKGROUND;
    private float textSize = DEFAULT_TEXT_SIZE;

    private TextView mTvSales;
    private TextView mTvPrice;
    private TextView mTvCoupon;

    /**
     * Holds which option is selected. It is set by initView and by sortTypeChanged and returned by
     * getSelectedSortType.
     */
    private int mSelectedType = TYPE_SALES;
    private onSortTypeChangedListener mListener;

    public SortToolView(Context context) {
        this(context,null);
    }

    // 创建时 attrs为空表示在java代码中创建 为非空表示在layout配置文件中创建
    public SortToolView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    // 实现了主题的概念，应用主题的样式只需要在style文件中配置好 在XML中使用一行代码就可以实现
    public SortToolView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        setOrientation(VERTICAL);
        // With a null attrs (the one-argument constructor) no values are found, so every getter
        // below returns its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SortToolView);
        if(typedArray != null){
            // 下标: 0 背景色, 1 普通文字色, 2 选中文字色, 3 文字大小
            colorNormal = typedArray.getColor(1,DEFAULT_COLOR_NORMAL);
            colorSelected = typedArray.getColor(2,DEFAULT_COLOR_SELECTED);
            colorBackground = typedArray.getColor(0,DEFAULT_COLOR_BACKGROUND);
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            // getDimension returns pixels, so the value is divided by scaledDensity to get the sp
            // that setTextSize expects below. The default is multiplied first so it comes back
            // unchanged. Example: an attribute of 16sp at scaledDensity 3 gives 48px, and 48 / 3 =
            // 16.
            textSize = typedArray.getDimension(3,DEFAULT_TEXT_SIZE * scaledDensity) / scaledDensity;
            typedArray.recycle();
        }

        setBackgroundColor(colorBackground);

        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the lookups below search this view's own children.
        View sortToolView = LayoutInflater.from(context).inflate(R.layout.layout_c4_sort_tool_view,this);
        mTvSales = (TextView) sortToolView.findViewById(R.id.sort_tool_sales);
        mTvPrice = (TextView) sortToolView.findViewById(R.id.sort_tool_price);
        mTvCoupon = (TextView) sortToolView.findViewById(R.id.sort_tool_coupon);

        // One ColorStateList is shared by all three TextViews, so each one's color follows its
        // setSelected state.
        ColorStateList colorStateList = createTextColorStateList(colorNormal,colorSelected);
        mTvSales.setTextColor(colorStateList);
        mTvSales.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        mTvSales.setOnClickListener(this);

        mTvPrice.setTextColor(colorStateList);
        mTvPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        mTvPrice.setOnClickListener(this);

        mTvCoupon.setTextColor(colorStateList);
        mTvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
        mTvCoupon.setOnClickListener(this);

        // Sets the initial selection directly, so no listener is called; none can be set until
        // construction ends.
        mTvSales.setSelected(true);
        mSelectedType = TYPE_SALES;
    }

    private ColorStateList createTextColorStateList(int colorNormal, int colorSelected){
        // A ColorStateList uses the first entry whose states match, and the empty state set
        // matches every state, so the selected entry must come first.
        int[] colors = new int[] {colorSelected,colorNormal};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        // state: {selected true} color:{colorSelected }
        // state: {selected false} color:{colorNormal}
        return new ColorStateList(states,colors);
    }

    /**
     *  重置排序工具View
     *
     *  共有三个Text选中 mTvSales
     */
    public void reset(){
        // If sales is already selected this does nothing and the listener is not called.
        onPreselectSortType(TYPE_SALES);
    }

    /**
     * 获取当前选中的排序类型
     * @return
     */
    public int getSelectedSortType(){
        return mSelectedType;
    }

    /**
     * 设置选中的排序类型
     */
    public void setSelectedSortType(int type){
        onPreselectSortType(type);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the three options falls back to TYPE_SALES.
        int type = TYPE_SALES;
        switch (v.getId()){
            case R.id.sort_tool_sales:
                type = TYPE_SALES;
                break;
            case R.id.sort_tool_price:
                type = TYPE_PRICE;
                break;
            case R.id.sort_tool_coupon:
                type = TYPE_COUPON;
                break;
            default:
                break;
        }
        onPreselectSortType(type);
    }

    private void onPreselectSortType(int type){
        // Each case first checks whether its TextView is already selected, so choosing the current
        // option again neither changes views nor notifies. Values other than the three constants
        // are ignored.
        switch (type){
            case TYPE_SALES:
                if(!mTvSales.isSelected()){
                    mTvSales.setSelected(true);
                    mTvPrice.setSelected(false);
                    mTvCoupon.setSelected(false);
                    sortTypeChanged(TYPE_SALES);
                }
                break;
            case TYPE_PRICE:
                if(!mTvPrice.isSelected()){
                    mTvSales.setSelected(false);
                    mTvPrice.setSelected(true);
                    mTvCoupon.setSelected(false);
                    sortTypeChanged(TYPE_PRICE);
                }
                break;
            case TYPE_COUPON:
                if(!mTvCoupon.isSelected()){
                    mTvSales.setSelected(false);
                    mTvPrice.setSelected(false);
                    mTvCoupon.setSelected(true);
                    sortTypeChanged(TYPE_COUPON);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Records the type and notifies the listener without touching the TextViews' selected state;
     * onPreselectSortType sets that state before it calls this.
     */
    public void sortTypeChanged(int type){
        mSelectedType = type;
        if(mListener != null){
            mListener.onSortTypeChanged(type);
        }
    }

    public onSortTypeChangedListener getOnSortTypeChangedListener(){
        return mListener;
    }

    public void setOnSortTypeChangedListener(onSortTypeChangedListener listener){
        this.mListener = listener;
    }

    public interface onSortTypeChangedListener {
        void onSortTypeChanged(int sortType);
    }
}

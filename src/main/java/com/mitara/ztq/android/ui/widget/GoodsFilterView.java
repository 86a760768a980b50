/*
 * Keeps one GoodsQueryParam in step with a filter bar made of five check boxes, four sort buttons
 * and two price fields. Each click goes through onClick to a handler for that button. The handler
 * updates mQueryParam and then calls notifyStateChanged, which passes that same object to the
 * listener if one is set. The check boxes form two groups that exclude each other: ticking tmall,
 * flagship or brand clears taobao and golden seller, and the reverse. Only one sort button is
 * selected at a time. The price fields rewrite the range on every edit without notifying, and
 * notify only on the keyboard's done action.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.GoodsQueryParam;

public class GoodsFilterView extends FrameLayout implements View.OnClickListener, TextWatcher {

    /**
     * Receives the view's own mutable mQueryParam rather than a snapshot, so later edits in the
     * bar change the object the receiver holds.
     */
    public interface FilterChangedListener {
        void onFilterChanged(GoodsQueryParam param);
    }

    private CheckBox mButtonTmall;
    private CheckBox mButtonFlagShip;
    private CheckBox mButtonBrand;
    private CheckBox mButtonTaobao;
    private CheckBox mButtonGoldenSeller;

    private TextView mButtonNewest;
    /**
     * Each direction flag outlives its button's selection, so switching back to a sort restores
     * the direction it last had.
     */
    private boolean mButtonNewestAsc;

    private TextView mButtonSales;
    private boolean mButtonSalesAsc;

    private TextView mButtonCouponValue;
    private boolean mButtonCouponValueAsc;

    private TextView mButtonPrice;
    private boolean mButtonPriceAsc;

    private EditText mEditPriceLow;
    private EditText mEditPriceHigh;

    private FilterChangedListener mListener;

    private Drawable mDrawableBlackUp;
    private Drawable mDrawableBlackDown;
    private Drawable mDrawableRedUp;
    private Drawable mDrawableRedDown;

    private LinearLayout mTopLayout;
    private View divider;

    /**
     * Created at the end of init and never replaced; getGoodsQueryParam and the listener both get
     * this reference.
     */
    private GoodsQueryParam mQueryParam;

    public GoodsFilterView(@NonNull Context context) {
        this(context, null);
    }

    public GoodsFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.widget_goods_filter_view, this);

        mTopLayout = (LinearLayout) rootView.findViewById(R.id.goods_filter_top_layout);
        divider = rootView.findViewById(R.id.goods_filter_divider);
        mButtonTmall = (CheckBox) rootView.findViewById(R.id.goods_filter_button_tmall);
        mButtonTmall.setOnClickListener(this);
        mButtonFlagShip = (CheckBox) rootView.findViewById(R.id.goods_filter_button_flagship);
        mButtonFlagShip.setOnClickListener(this);
        mButtonBrand = (CheckBox) rootView.findViewById(R.id.goods_filter_button_brand);
        mButtonBrand.setOnClickListener(this);
        mButtonTaobao = (CheckBox) rootView.findViewById(R.id.goods_filter_button_taobao);
        mButtonTaobao.setOnClickListener(this);
        mButtonGoldenSeller = (CheckBox) rootView.findViewById(R.id.goods_filter_button_goldenseller);
        mButtonGoldenSeller.setOnClickListener(this);

        mButtonNewest = (TextView) rootView.findViewById(R.id.goods_filter_button_newest);
        mButtonNewest.setOnClickListener(this);
        // Newest starts out selected with no arrow; its direction flag is only ever set here, so
        // it always sorts descending.
        mButtonNewestAsc = false;
        mButtonNewest.setSelected(true);

        mButtonSales = (TextView) rootView.findViewById(R.id.goods_filter_button_sales);
        mButtonSales.setOnClickListener(this);
        mButtonSalesAsc = false;

        mButtonCouponValue = (TextView) rootView.findViewById(R.id.goods_filter_button_couponvalue);
        mButtonCouponValue.setOnClickListener(this);
        mButtonCouponValueAsc = false;

        mButtonPrice = (TextView) rootView.findViewById(R.id.goods_filter_button_price);
        mButtonPrice.setOnClickListener(this);
        mButtonPriceAsc = false;

        mEditPriceLow = (EditText) rootView.findViewById(R.id.goods_filter_edit_price_low);
        mEditPriceLow.addTextChangedListener(this);

        mEditPriceHigh = (EditText) rootView.findViewById(R.id.goods_filter_edit_price_high);
        mEditPriceHigh.addTextChangedListener(this);

        // load image
        mDrawableBlackUp = context.getResources().getDrawable(R.drawable.filter_arrow_black_up);
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws with the drawable's current bounds; without them the arrows would have zero size.
        mDrawableBlackUp.setBounds(0, 0, mDrawableBlackUp.getIntrinsicWidth(),
                mDrawableBlackUp.getIntrinsicHeight());
        mDrawableBlackDown = context.getResources().getDrawable(R.drawable.filter_arrow_black_down);
        mDrawableBlackDown.setBounds(0, 0, mDrawableBlackDown.getIntrinsicWidth(),
                mDrawableBlackDown.getIntrinsicHeight());
        mDrawableRedUp = context.getResources().getDrawable(R.drawable.filter_arrow_red_up);
        mDrawableRedUp.setBounds(0, 0, mDrawableRedUp.getIntrinsicWidth(),
                mDrawableRedUp.getIntrinsicHeight());
        mDrawableRedDown = context.getResources().getDrawable(R.drawable.filter_arrow_red_down);
        mDrawableRedDown.setBounds(0, 0, mDrawableRedDown.getIntrinsicWidth(),
                mDrawableRedDown.getIntrinsicHeight());


        mEditPriceLow.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done commits the range and notifies; returning true consumes the action, and
                // other actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    goQueryPriceRange(true);
                    return true;
                }
                return false;
            }
        });

        mEditPriceHigh.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    goQueryPriceRange(true);
                    return true;
                }
                return false;
            }
        });

        mQueryParam = new GoodsQueryParam();
    }

    @Override
    public void onClick(View v) {
        // CheckBox toggles itself before the click listener runs, so by the time a handler runs,
        // isChecked() already holds the new state.
        switch (v.getId()) {
            case R.id.goods_filter_button_tmall:
                onClickButtonTmall();
                break;

            case R.id.goods_filter_button_flagship:
                onClickButtonFlagShip();
                break;

            case R.id.goods_filter_button_brand:
                onClickButtonBrand();
                break;

            case R.id.goods_filter_button_taobao:
                onClickButtonTaobao();
                break;

            case R.id.goods_filter_button_goldenseller:
                onClickButtonGoldenSeller();
                break;

            case R.id.goods_filter_button_newest:
                onClickButtonNewest();
                break;

            case R.id.goods_filter_button_sales:
                onClickButtonSales();
                break;

            case R.id.goods_filter_button_couponvalue:
                onClickButtonCouponValue();
                break;

            case R.id.goods_filter_button_price:
                onClickButtonPrice();
                break;

            default:
                break;
        }
    }

    /**
     * Clears taobao and golden seller in both the UI and the query, touching only boxes that are
     * ticked.
     */
    private void clearTaobaoGroupSelectedState() {
        if (mButtonTaobao.isChecked()) {
            mButtonTaobao.setChecked(false);
            mQueryParam.setTaobaoEnabled(false);
        }

        if (mButtonGoldenSeller.isChecked()) {
            mButtonGoldenSeller.setChecked(false);
            mQueryParam.setGoldenSellerEnabled(false);
        }
    }

    private void clearTmallGroupSelectedState() {
        if (mButtonTmall.isChecked()) {
            mButtonTmall.setChecked(false);
            mQueryParam.setTmallEnabled(false);
        }

        if (mButtonFlagShip.isChecked()) {
            mButtonFlagShip.setChecked(false);
            mQueryParam.setFlagShipEnabled(false);
        }

        if (mButtonBrand.isChecked()) {
            mButtonBrand.setChecked(false);
            mQueryParam.setBrandEnabled(false);
        }
    }

    private void onClickButtonTmall() {
        // Only a newly ticked box clears the other group; unticking leaves the other group alone,
        // so all five boxes can end up clear.
        if (mButtonTmall.isChecked()) {
            clearTaobaoGroupSelectedState();
        }
        mQueryParam.setTmallEnabled(mButtonTmall.isChecked());
        notifyStateChanged();
    }

    private void onClickButtonFlagShip() {
        if (mButtonFlagShip.isChecked()) {
            clearTaobaoGroupSelectedState();
        }
        mQueryParam.setFlagShipEnabled(mButtonFlagShip.isChecked());
        notifyStateChanged();
    }

    private void onClickButtonBrand() {
        if (mButtonBrand.isChecked()) {
            clearTaobaoGroupSelectedState();
        }
        mQueryParam.setBrandEnabled(mButtonBrand.isChecked());
        notifyStateChanged();
    }

    private void onClickButtonTaobao() {
        if (mButtonTaobao.isChecked()) {
            clearTmallGroupSelectedState();
        }
        mQueryParam.setTaobaoEnabled(mButtonTaobao.isChecked());
        notifyStateChanged();
    }

    private void onClickButtonGoldenSeller() {
        if (mButtonGoldenSeller.isChecked()) {
            clearTmallGroupSelectedState();

        }
        mQueryParam.setGoldenSellerEnabled(mButtonGoldenSeller.isChecked());
        notifyStateChanged();
    }

    /**
     * Blank or unparseable text falls back to an open bound: 0 for low and Float.MAX_VALUE for
     * high. Bounds that arrive reversed are swapped, so low "50" and high "20" store the range 20
     * to 50. Low "abc" with high blank stores 0 to Float.MAX_VALUE. The flag only decides whether
     * the listener is told.
     */
    private void goQueryPriceRange(boolean dummy) {
        float priceLow = 0.0f;
        float priceHigh = Float.MAX_VALUE;
        String highStr = mEditPriceHigh.getText().toString().trim();
        String lowStr = mEditPriceLow.getText().toString().trim();

        if (!lowStr.isEmpty()) {
            try {
                priceLow = Float.parseFloat(lowStr);
            } catch (NumberFormatException ex) {
                priceLow = 0.0f;
            }
        }

        if (!highStr.isEmpty()) {
            try {
                priceHigh = Float.parseFloat(highStr);
            } catch (NumberFormatException ex) {
                priceHigh = Float.MAX_VALUE;
            }
        }

        if (priceLow > priceHigh) {
            mQueryParam.setPriceLow(priceHigh);
            mQueryParam.setPriceHigh(priceLow);
        } else {
            mQueryParam.setPriceLow(priceLow);
            mQueryParam.setPriceHigh(priceHigh);
        }

        if (dummy) {
            notifyStateChanged();
        }
    }

    /**
     * Repeat clicks on newest do nothing, because newest has no direction to toggle.
     */
    private void onClickButtonNewest() {
        GoodsQueryParam.SortType sortType = mQueryParam.getSortType();
        if (sortType == GoodsQueryParam.SortType.NEWEST) {
            return;
        }

        mButtonNewest.setSelected(true);
        // Gets the sort type that was active before the switch, so the button that was selected is
        // the one reset.
        refreshSingleChoiceState(sortType);

        mQueryParam.setSortType(GoodsQueryParam.SortType.NEWEST);
        mQueryParam.setSortAsc(mButtonNewestAsc);



        notifyStateChanged();
    }

    /**
     * A click on the active sort flips its direction; a click on another sort selects this button
     * and keeps its remembered direction. Starting from newest: the first click gives sales
     * descending with a red down arrow, and a second click gives sales ascending with a red up
     * arrow.
     */
    private void onClickButtonSales() {
        GoodsQueryParam.SortType sortType = mQueryParam.getSortType();
        if (sortType == GoodsQueryParam.SortType.SALES) {
            mButtonSalesAsc = !mButtonSalesAsc;
        } else {
            mButtonSales.setSelected(true);
            refreshSingleChoiceState(sortType);

        }

        // Red arrows mark the active sort; refreshSingleChoiceState turns them black when another
        // sort takes over.
        if (mButtonSalesAsc) {
            mButtonSales.setCompoundDrawables(null, null, mDrawableRedUp, null);
        } else {
            mButtonSales.setCompoundDrawables(null, null, mDrawableRedDown, null);
        }

        mQueryParam.setSortType(GoodsQueryParam.SortType.SALES);
        mQueryParam.setSortAsc(mButtonSalesAsc);
        notifyStateChanged();
    }

    private void onClickButtonCouponValue() {
        GoodsQueryParam.SortType sortType = mQueryParam.getSortType();
        if (sortType == GoodsQueryParam.SortType.COUPONVALUE) {
            mButtonCouponValueAsc = !mButtonCouponValueAsc;
        } else {
            mButtonCouponValue.setSelected(true);
            refreshSingleChoiceState(sortType);
        }

        if (mButtonCouponValueAsc) {
            mButtonCouponValue.setCompoundDrawables(null, null, mDrawableRedUp, null);
        } else {
            mButtonCouponValue.setCompoundDrawables(null, null, mDrawableRedDown, null);
        }

        mQueryParam.setSortType(GoodsQueryParam.SortType.COUPONVALUE);
        mQueryParam.setSortAsc(mButtonCouponValueAsc);
        notifyStateChanged();
    }

    private void onClickButtonPrice() {
        GoodsQueryParam.SortType sortType = mQueryParam.getSortType();
        if (sortType == GoodsQueryParam.SortType.PRICE) {
            mButtonPriceAsc = !mButtonPriceAsc;
        } else {
            mButtonPrice.setSelected(true);
            refreshSingleChoiceState(sortType);
        }

        if (mButtonPriceAsc) {
            mButtonPrice.setCompoundDrawables(null, null, mDrawableRedUp, null);
        } else {
            mButtonPrice.setCompoundDrawables(null, null, mDrawableRedDown, null);
        }

        mQueryParam.setSortType(GoodsQueryParam.SortType.PRICE);
        mQueryParam.setSortAsc(mButtonPriceAsc);
        notifyStateChanged();
    }

    /**
     * Deselects the button of the sort being left and turns its arrow black, keeping the arrow
     * pointing the way its stored flag says. It must be passed the old type, read before
     * setSortType. Newest has no arrow, so it is only deselected.
     */
    private void refreshSingleChoiceState(GoodsQueryParam.SortType sortType) {
        // first : unselect the last button
        switch (sortType) {
            case NEWEST:
                mButtonNewest.setSelected(false);
                break;

            case SALES:
                if (mButtonSalesAsc) {
                    mButtonSales.setCompoundDrawables(null, null, mDrawableBlackUp, null);
                } else {
                    mButtonSales.setCompoundDrawables(null, null, mDrawableBlackDown, null);
                }
                mButtonSales.setSelected(false);
                break;

            case COUPONVALUE:
                if (mButtonCouponValueAsc) {
                    mButtonCouponValue.setCompoundDrawables(null, null, mDrawableBlackUp, null);
                } else {
                    mButtonCouponValue.setCompoundDrawables(null, null, mDrawableBlackDown, null);
                }
                mButtonCouponValue.setSelected(false);
                break;

            case PRICE:
                if (mButtonPriceAsc) {
                    mButtonPrice.setCompoundDrawables(null, null, mDrawableBlackUp, null);
                } else {
                    mButtonPrice.setCompoundDrawables(null, null, mDrawableBlackDown, null);
                }
                mButtonPrice.setSelected(false);
                break;
        }
    }

    /**
     * A missing listener is allowed; the query still changes, and callers can read it later
     * through getGoodsQueryParam.
     */
    private void notifyStateChanged() {
        if (mListener != null) {
            mListener.onFilterChanged(mQueryParam);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Ticks the box and its query flag without a notification. Calling setChecked does not run
     * onClick, so the taobao group is not cleared.
     */
    public void setBrandSelected(boolean selected) {
        mQueryParam.setBrandEnabled(selected);
        // Selecting brand also hides the top layout and divider, and clearing it shows them again.
        if (selected) {
            mTopLayout.setVisibility(GONE);
            mButtonBrand.setChecked(true);
            divider.setVisibility(GONE);
        } else {
            mTopLayout.setVisibility(VISIBLE);
            divider.setVisibility(VISIBLE);
            mButtonBrand.setChecked(false);
        }
    }

    /**
     * Changes the box and its query flag. The other group is left as it is.
     */
    public void setFlagShipSelected(boolean selected) {
        // The listener is not notified, so the caller has to act on the new query itself.
        mButtonFlagShip.setChecked(selected);
        mQueryParam.setFlagShipEnabled(selected);
    }

    @Override
    public void afterTextChanged(Editable s) {
        goQueryPriceRange(false);
    }

    public void setFilterChangedListener(FilterChangedListener mListener) {
        this.mListener = mListener;
    }

    public GoodsQueryParam getGoodsQueryParam() {
        return this.mQueryParam;
    }

}

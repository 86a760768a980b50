/*
 * Places child views made by a BaseAdapter left to right, wrapping to a new line when a row is
 * full and hiding each child that would start a line beyond the maximum. setAdapter registers an
 * observer. When the adapter reports a change, reloadData rebuilds all children and gives each one
 * a click handler that reports its position to an OnTagClickListener. onMeasure computes each
 * child's rectangle and stores it as a Location in the child's tag, and onLayout only reads those
 * tags back, so layout depends on the measure pass before it. Children hidden for overflow are
 * kept in mHiddenChildren so a later measure can show them again when there is room.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitara.ztq.android.R;

import java.util.HashSet;
import java.util.Set;

/**
 *  自己实现的流式布局
 */
public class TagsView extends ViewGroup {

    private int mChildHorizontalSpace = 0;// 横向间距
    private int mChildVerticalSpace = 0;// 竖向间距
    /**
     * Maximum line count used when the attribute at index 1 is absent.
     */
    private static final int MAX_LINES = 3;
    private int mMaxLines = MAX_LINES;

    private DataSetObserver mDataSetObsever;
    private BaseAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    private final Set<View> mHiddenChildren = new HashSet<View>();// 因超出最大行数而被隐藏的子view

    // 子view由Adapter提供，数据变化时手工重新添加
    public TagsView(Context context) {
        this(context, null);
    }

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagsView);
        if (typedArray != null) {
            // 下标: 0 横向间距, 1 最大行数, 2 竖向间距
            mChildHorizontalSpace = typedArray.getDimensionPixelSize(0, 0);
            mChildVerticalSpace = typedArray.getDimensionPixelSize(2, 0);
            mMaxLines = typedArray.getInteger(1, MAX_LINES);
            typedArray.recycle();
        }
        mAdapter = null;
        mOnTagClickListener = null;
    }

    /**
     * Only swaps the observer and removes the current children. Children are created later by
     * reloadData, when the new adapter calls onChanged, for example through notifyDataSetChanged.
     */
    public void setAdapter(BaseAdapter adapter) {
        if (mAdapter != null) {
            if (mDataSetObsever != null) {
                // Unregisters from the old adapter so its later changes no longer rebuild this
                // view.
                mAdapter.unregisterDataSetObserver(mDataSetObsever);
            }
        }

        removeAllViews();
        mHiddenChildren.clear();

        mAdapter = adapter;
        if (mAdapter != null) {
            mDataSetObsever = new AdapterDataSetObserver();
            mAdapter.registerDataSetObserver(mDataSetObsever);
        }
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public OnTagClickListener getOnTagClickListener() {
        return mOnTagClickListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // layout在measure之后进行
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children, including those hidden for overflow, may carry an old Location tag,
            // so they must be skipped here.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The tag is the Location set in onMeasure. It is in this view's own coordinates with
            // padding already included, which is why l and t are not used.
            Location location = (Location) child.getTag();
            child.layout(location.left, location.top, location.right, location.bottom);
        }
    }

    /**
     *  测量
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount();
        int childRight = getPaddingLeft();// paddingleft后面需要使用 所以这里声明一个变量保存起来
        int childBottom = getPaddingTop();// paddingtop后面需要使用 所以这里声明一个变量保存起来 换行时累加的是totalHeight

        // currentTotalWidth is the width used on the open line, totalWidth is the widest closed
        // line, and totalHeight is the sum of the heights of the closed lines.
        int currentTotalWidth = 0;
        int lineHeight = 0;// 当前行的最大高度
        int totalWidth = 0;
        int totalHeight = 0;
        int childrenLines = 0;// 已占用的行数

        // Once set, every later child is hidden even if it would fit on the open line, so the
        // visible tags are always a leading run of the children.
        boolean overLine = false;//判断是否最大行
        for(int i = 0; i < count; i++){
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE && !mHiddenChildren.contains(child)) {// 跳过GONE的子view（因超出最大行数而隐藏的除外）
                continue;
            }
            // 测量这一个子控件
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
            // 获取子控件的布局参数
            final LayoutParams layoutParams = child.getLayoutParams();
            // 生成此子控件需要的宽高
            int childNeededWidth = child.getMeasuredWidth() + mChildHorizontalSpace;// 当前子view的宽度 + 左右间隙mChildHorizontalSpace
            int childNeededHeight = child.getMeasuredHeight() + mChildVerticalSpace;// 当前子view的高度 + 上下间隙mChildVerticalSpace
            // 添加子控件的margin宽高
            if (layoutParams != null && layoutParams instanceof MarginLayoutParams) {
                final MarginLayoutParams margin = (MarginLayoutParams) layoutParams;
                childNeededWidth += margin.leftMargin + margin.rightMargin;
                childNeededHeight += margin.topMargin + margin.bottomMargin;
            }
            // 该换行了
            if (currentTotalWidth + childNeededWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // childrenLines counts lines already started, so a new line is allowed only while
                // fewer than mMaxLines exist. With the default of 3, the child that would open a
                // fourth line is hidden.
                if(childrenLines < mMaxLines){
                    // Folds the line being closed into the widest width so far before
                    // currentTotalWidth is reset below.
                    totalWidth = Math.max(totalWidth, Math.max(currentTotalWidth,childNeededWidth));
                    // A child hidden in an earlier pass becomes visible again when it now fits
                    // within the line limit.
                    if (mHiddenChildren.remove(child)) child.setVisibility(VISIBLE);
                    // Adds the closed line's tallest height, so the new line starts below it.
                    totalHeight = totalHeight + lineHeight;
                    // Right and bottom drop the spacing that was added to childNeededWidth and
                    // childNeededHeight, so the spacing only separates a child from the next one.
                    child.setTag(new Location(childRight,childBottom + totalHeight,childRight + childNeededWidth - mChildHorizontalSpace,childBottom + totalHeight + childNeededHeight - mChildVerticalSpace));
                    currentTotalWidth = childNeededWidth;
                    lineHeight = childNeededHeight;
                    /**
                     * ViewGroup在确定子View位置的时候，是用宽和高，先计算一个View在该横向排列的位置，
                     * 当排列到头时则需要换行，纵向的偏移量为上面几个View中最高的高度，如上面代码：totalHeight+lineHeight，
                     * 所以我特意在measure的时候给每个view设置一个tag，location中有左上右下的位置信息，
                     * 在layout时取出并layout，中间多了缓存，但是有个隐患就是onMeasure和 onLayout必须是一一对应的，
                     */
                    childrenLines++;
                }else{
                    // 已达到最大行数 后面所有view visibility设置为GONE
                    child.setVisibility(GONE);
                    mHiddenChildren.add(child);
                    overLine = true;
                }
            } else {//不需要换行，每一个子View顺着排下来
                if(!overLine){
                    if (mHiddenChildren.remove(child)) child.setVisibility(VISIBLE);
                    //排列每一个View到横向，参数分别是view的左、上、右、下边，排列方法为 原来的高度 + 间隔
                    child.setTag(new Location(currentTotalWidth + childRight,childBottom + totalHeight,currentTotalWidth + childRight + childNeededWidth - mChildHorizontalSpace,childBottom + totalHeight + childNeededHeight - mChildVerticalSpace));
                    //第一个view开始第一行 行数+1
                    if (currentTotalWidth == 0) {
                        childrenLines++;
                    }
                    //累加当前行的宽度
                    currentTotalWidth += childNeededWidth;
                    //lineHeight保留该行最高的View的高度
                    lineHeight = Math.max(lineHeight, childNeededHeight);
                }else{
                    // 已达到最大行数 后面所有view visibility设置为GONE
                    child.setVisibility(GONE);
                    mHiddenChildren.add(child);
                }
            }
        }
        // 重新修正该ViewGroup宽高
        totalWidth = Math.max(totalWidth,currentTotalWidth) + getPaddingLeft() + getPaddingRight();// 非EXACTLY时需要考虑padding
        // Adds the last, still open line, whose height the loop never added to totalHeight.
        totalHeight = totalHeight + lineHeight + (getPaddingTop() + getPaddingBottom());
        // An EXACTLY spec keeps the given size. AT_MOST and UNSPECIFIED both use the content size,
        // which is not limited to the AT_MOST bound.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY?widthSize:totalWidth,modeHeight == MeasureSpec.EXACTLY?heightSize:totalHeight);
    }

    /**
     * Rebuilds every child from the adapter. getView is passed null as convertView, so no old
     * child is offered for reuse. The hidden set is cleared because its children have been
     * removed.
     */
    private void reloadData() {
        removeAllViews();
        mHiddenChildren.clear();
        if (mAdapter == null) {
            return;
        }
        final int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Copied into a final local so each click handler reports its own position.
            final int position = i;
            final View childView = mAdapter.getView(i, null, this);
            // MarginLayoutParams lets onMeasure add child margins. Here they start at zero.
            final LayoutParams layoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            addView(childView, layoutParams);
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onItemClick(TagsView.this, childView, position);
                    }
                }
            });
        }
    }

    /**
     * Pixel rectangle of one child relative to this view, written during measure and read during
     * layout.
     */
    public class Location {
        public int left, top, right, bottom;
        public Location(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    class AdapterDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            reloadData();
        }

        /**
         * Invalidation does not reload, so the current children stay as they are.
         */
        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }

    public static interface OnTagClickListener {
        void onItemClick(TagsView parent, View view, int position);
    }
}

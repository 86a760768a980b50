/*
 * Draws a thin divider under each visible list item and reserves room for it. getItemOffsets adds
 * dividerHeight below every item, and onDraw fills that gap with a rectangle in the divider color,
 * inset from both sides.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitara.ztq.android.R;

public class IndexNavigationDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();
    private float dividerHeight;
    private float dividerPadding;

    public IndexNavigationDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.divider_color));
        dividerHeight = context.getResources().getDimension(R.dimen.index_navigation_decoration_height);
        dividerPadding = context.getResources().getDimension(R.dimen.index_navigation_decoration_padding);
    }

    /**
     * Changes both the reserved gap and the drawn height, taking effect on the next layout and
     * draw pass.
     */
    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount =  parent.getChildCount();
        // The padding is truncated to whole pixels before doubling: 8.5 becomes 8, giving a
        // 16-pixel inset on each side.
        int left = parent.getPaddingLeft() + (int)dividerPadding * 2;
        int right = parent.getWidth() - parent.getPaddingRight() -  (int)dividerPadding * 2;

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Children are laid out with the bottom offset already reserved, so this rectangle
            // sits in the gap that runs from child.getBottom() down by dividerHeight.
            c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, mPaint);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom =   (int)dividerHeight;
    }
}

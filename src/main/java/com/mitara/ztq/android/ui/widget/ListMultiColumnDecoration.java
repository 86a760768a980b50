/*
 * Sets item spacing for staggered grids with two or three spans, reading the gap sizes from
 * dimension resources. Any other layout manager or span count keeps the default offsets from the
 * superclass.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mitara.ztq.android.R;

public class ListMultiColumnDecoration extends RecyclerView.ItemDecoration {

    private float dividerSize;
    private float dividerSizeThreeColumn;

    public ListMultiColumnDecoration(Context context) {
        dividerSize = context.getResources().getDimension(R.dimen.two_column_padding_width);
        dividerSizeThreeColumn = context.getResources().getDimension(R.dimen.three_column_padding_width);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layout = parent.getLayoutManager();
        // Two spans: outer edges get the full gap and inner edges get half, and rows after the
        // first get the full gap on top. Example with a 10-pixel gap: position 3 is row 1, right
        // column, so it gets top 10, left 5, right 10.
        if ( layout instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) layout).getSpanCount() == 2 ) {
            int position = parent.getChildAdapterPosition(view);

            outRect.bottom = 0;

            if (position / 2 > 0) {
                // 如果不是第一行，则设置top
                outRect.top = (int) dividerSize;
            } else {
                // 如果是第一行，则不设置top
                outRect.top = 0;
            }

            if (position % 2 > 0) {
                // 右列：左边偏移半个间距
                outRect.left = (int) dividerSize / 2;
                outRect.right = (int) dividerSize;
            } else {
                // 左列：右边偏移半个间距
                outRect.right = (int) dividerSize / 2;
                outRect.left = (int) dividerSize;
            }
        } else if ( layout instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) layout).getSpanCount() == 3 ) {
            int position = parent.getChildAdapterPosition(view);

            // 首先设置上下行间距
            outRect.bottom = 0;

            // Three spans: every item gets the gap on both sides, so neighbours sit two gaps
            // apart, matching the doubled top gap given to rows after the first; position 4 is row
            // 1 and gets twice the truncated gap on top.
            if (position / 3 > 0) {
                outRect.top = (int) dividerSizeThreeColumn*2;
            } else {
                outRect.top = 0;
            }

            // 设置左右间距
            outRect.left = (int)dividerSizeThreeColumn;
            outRect.right = (int)dividerSizeThreeColumn;

        }
    }
}

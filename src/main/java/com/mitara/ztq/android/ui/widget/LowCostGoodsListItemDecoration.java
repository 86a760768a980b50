/*
 * Separates the two columns of a two-span staggered grid with a fixed pixel space supplied by the
 * caller.
 */
package com.mitara.ztq.android.ui.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class LowCostGoodsListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Space in pixels applied to each inner column edge.
     */
    private int mSpace = 0;
    public LowCostGoodsListItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layout = parent.getLayoutManager();

        // Odd positions are taken as the right column and get mSpace on the left, even positions
        // get it on the right, so the columns end up 2 × mSpace apart with no top or bottom
        // offset; with other layouts the offsets stay as the superclass set them.
        if ( layout instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) layout).getSpanCount() == 2 ) {
            if (parent.getChildAdapterPosition(view) % 2 > 0) {
                outRect.left = mSpace;
                outRect.right = 0;
                outRect.bottom = 0;
                outRect.top = 0;
            } else {
                outRect.right = mSpace;
                outRect.left = 0;
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }
}

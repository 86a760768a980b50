/*
 * Grid layout manager that passes smoothScrollToPosition to the scroller factory in
 * FastScrollLinearLayoutManager, so both managers scroll at the same speed.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * GridLayoutManager with the same fast smoothScrollToPosition as FastScrollLinearLayoutManager.
 */
public class FastScrollGridLayoutManager extends GridLayoutManager {

    public FastScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Built from the RecyclerView's context, so the speed follows that screen's density.
        startSmoothScroll(FastScrollLinearLayoutManager.createFastScroller(recyclerView.getContext(), position));
    }
}

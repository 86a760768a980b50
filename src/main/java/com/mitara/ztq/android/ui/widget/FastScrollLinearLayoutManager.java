/*
 * Overrides smoothScrollToPosition to run a LinearSmoothScroller whose speed comes from one
 * constant. createFastScroller has package access so the grid manager can share it.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Vertical LinearLayoutManager whose smoothScrollToPosition (back to top) runs faster than the
 * default.
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Milliseconds per inch; the support library default is 25.
     */
    static final float MILLISECONDS_PER_INCH = 5f;

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        startSmoothScroll(createFastScroller(recyclerView.getContext(), position));
    }

    static RecyclerView.SmoothScroller createFastScroller(Context context, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is 5 ms divided by the screen dpi. At 480 dpi that is about
                // 0.0104 ms, so 1000 px takes about 10 ms before deceleration, a fifth of the
                // default.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // The target is set here, so callers only pass the result to startSmoothScroll.
        scroller.setTargetPosition(position);
        return scroller;
    }
}

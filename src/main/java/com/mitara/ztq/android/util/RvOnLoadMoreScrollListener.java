/*
 * Scroll listener that calls onLoadMore when scrolling comes to rest with the last adapter item
 * laid out, provided the latest scroll step moved toward the end.
 */
package com.mitara.ztq.android.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义RecyclerView加载监听器
 */
public abstract class RvOnLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Set by each onScrolled call. It is true only when the last vertical step had dy > 0, so
     * horizontal or upward scrolls never load.
     */
    private boolean mUpOnLast = false;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.getItemCount() - 1;
        // findViewByPosition is non-null only while the last item has a laid-out view.
        View view = layoutManager.findViewByPosition(lastVisibleItem);

        if (mUpOnLast && view != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
            onLoadMore();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        mUpOnLast = dy > 0;
    }

    /**
     * 执行加载动作
     */
    public abstract void onLoadMore();


}

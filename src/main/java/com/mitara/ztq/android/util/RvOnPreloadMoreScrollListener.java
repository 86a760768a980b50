/*
 * Scroll listener that asks for the next page before the list reaches its end and tells the host
 * whether to show a back-to-top button. On every scroll-state change it finds the last visible
 * position for the attached layout manager. It calls onLoadMore when that position is within a
 * threshold of the item count and the latest scroll step moved toward the end. When scrolling
 * comes to rest, it calls showBackToTopButton with whether that position has passed a fixed page
 * threshold. Grid and staggered thresholds are counted in rows by multiplying by the span count.
 */
package com.mitara.ztq.android.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 自定义RecyclerView预加载监听器
 */
public abstract class RvOnPreloadMoreScrollListener extends RecyclerView.OnScrollListener {

    private boolean mUpOnLast = false;
    /**
     * The only constructor always replaces this default with its argument.
     */
    private int mLimitNumber = 5;   // 预加载阈值
    /**
     * Fixed at 5, with no setter.
     */
    private int PageNumber = 5;     // 翻页阈值

    /**
     * 构造函数
     * @param preloadplace 列表剩余Item阈值
     */
    public RvOnPreloadMoreScrollListener(int preloadplace) {
        mLimitNumber = preloadplace;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();

        // GridLayoutManager extends LinearLayoutManager, so it is excluded here to reach its own
        // branch with span scaling.
        if (layoutManager instanceof LinearLayoutManager && !(layoutManager instanceof GridLayoutManager)) {
            int lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();

            // With 20 items and a limit of 5, loading starts once position 15 is visible. The test
            // runs on every state change, not only on idle, so one gesture can call onLoadMore
            // more than once.
            if (lastVisibleItem >= (itemCount - mLimitNumber) && mUpOnLast) {
                // 预加载
                onLoadMore();
            }

            // 滚动结束且不小于 PageNumber 阈值，显示BackToTopButton
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastVisibleItem >= PageNumber) {
                    showBackToTopButton(true);
                } else {
                    showBackToTopButton(false);
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager)layoutManager;

            // Passing null lets the layout manager allocate the array, with one entry per span.
            int[] lastVisibleItemPositions = gridLayoutManager.findLastVisibleItemPositions(null);
            int spanCount = gridLayoutManager.getSpanCount();
            // Takes the largest span entry as the last visible position. Thresholds are multiplied
            // by spanCount to count in rows: 3 spans and a limit of 5 trigger within 15 items of
            // the end.
            int lastVisibleItem = lastVisibleItemPositions[0];
            for (int position : lastVisibleItemPositions) {
                lastVisibleItem = Math.max(lastVisibleItem, position);
            }

            if (lastVisibleItem >= (itemCount - mLimitNumber * spanCount) && mUpOnLast) {
                // 预加载
                onLoadMore();
            }

            // 滚动结束且不小于 PageNumber 阈值，显示BackToTopButton
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastVisibleItem >= PageNumber * spanCount) {
                    showBackToTopButton(true);
                } else {
                    showBackToTopButton(false);
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;

            int spanCount = gridLayoutManager.getSpanCount();
            // With 4 spans and a limit of 5, loading starts within 20 items of the end, and the
            // button shows from position 20 onward.
            int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

            if (lastVisibleItem >= (itemCount - mLimitNumber * spanCount) && mUpOnLast) {
                // 预加载
                onLoadMore();
            }

            // 滚动结束且不小于 PageNumber 阈值，显示BackToTopButton
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (lastVisibleItem >= PageNumber * spanCount) {
                    showBackToTopButton(true);
                } else {
                    showBackToTopButton(false);
                }
            }
        } else {
            // Any other layout manager falls back to the end-of-list check at rest, and the
            // back-to-top callback is never made.
            int lastVisibleItem = itemCount - 1;
            View view = layoutManager.findViewByPosition(lastVisibleItem);

            if (mUpOnLast && view != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 预加载
                onLoadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only vertical movement counts: dy > 0 is a step toward the end, and a final step of 0 or
        // less clears the flag.
        mUpOnLast = dy > 0;
    }

    /**
     * 执行加载动作
     */
    public abstract void onLoadMore();

    /**
     * 显示或隐藏返回顶部按钮
     * @param show
     */
    public abstract void showBackToTopButton(boolean show);
}

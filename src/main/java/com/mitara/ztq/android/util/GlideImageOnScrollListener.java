package com.mitara.ztq.android.util;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * recyclerview 默认glide 加载图片滚动优化策略
 */
public class GlideImageOnScrollListener extends RecyclerView.OnScrollListener {
    /**
     * dragging: Seems to work only for your finger moving on screen.
     * idle: No scrolling.
     * settling: Scrolling/swiping.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state resumes loading. Both dragging and settling pause requests, so
        // images start loading once the list stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(recyclerView).resumeRequests();
        } else {
            Glide.with(recyclerView).pauseRequests();
        }
    }
}

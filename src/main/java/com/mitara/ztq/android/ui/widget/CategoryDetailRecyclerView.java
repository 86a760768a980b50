/*
 * A vertical list that tells a listener when the first visible item changes through user
 * scrolling, and can scroll so that a given item snaps to the top. init must be called once before
 * use: it installs the layout manager, the smooth scroller and the scroll listener, and
 * smoothMoveToPosition does nothing until then. A flag set when a programmatic smooth scroll
 * starts keeps the listener silent until scrolling goes idle, so the positions passed on the way
 * are not reported.
 */
package com.mitara.ztq.android.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CategoryDetailRecyclerView extends RecyclerView {
    /**
     * 首个可见位置变化的监听
     */
    public interface onScrollPositionChangedListener {
        public void onScrollPostionChanged(CategoryDetailRecyclerView view, int newScrollPostion);
    }

    private Context mContext;
    private LinearSmoothScroller mSmoothScroller;
    private LinearLayoutManager mLinearLayoutManager;
    private onScrollPositionChangedListener mScrollPositionChangedListener;


    private int mFirstVisiblePosition;
    /**
     * True from the smooth scroller's onStart until the scroll state next becomes idle; while it
     * is true, onScrolled reports no changes.
     */
    private boolean bStartSmoothScroll = false;


    public CategoryDetailRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public CategoryDetailRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public CategoryDetailRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void init() {
        mFirstVisiblePosition = 0;
        bStartSmoothScroll = false;

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        mSmoothScroller = new LinearSmoothScroller(mContext) {

            @Override
            protected void onStart() {
                super.onStart();
                bStartSmoothScroll = true;
            }

            @Override
            protected void onStop() {
                super.onStop();
            }

            @Override
            protected int getVerticalSnapPreference() {
                // Aligns the target item with the top edge, instead of scrolling only as far as
                // needed to bring it into view.
                return SNAP_TO_START;
            }
        };

        setLayoutManager(mLinearLayoutManager);

        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is idle: the resting top item is recorded without notifying, and
                // reporting resumes.
                if (newState == 0) {
                    mFirstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
                    bStartSmoothScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int currentFirstVisiblePosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));

                // Example: the user scrolls from item 3 to item 5 and the listener receives 4,
                // then 5. After smoothMoveToPosition(10), nothing is reported on the way.
                if (currentFirstVisiblePosition != mFirstVisiblePosition && !bStartSmoothScroll) {
                    mFirstVisiblePosition = currentFirstVisiblePosition;
                    if (null != mScrollPositionChangedListener) {
                        mScrollPositionChangedListener.onScrollPostionChanged(CategoryDetailRecyclerView.this, mFirstVisiblePosition);
                    }
                }
            }
        });
    }

    public void smoothMoveToPosition(int newPosition) {
        if (mSmoothScroller != null && mLinearLayoutManager != null) {
            mSmoothScroller.setTargetPosition(newPosition);
            mLinearLayoutManager.startSmoothScroll(mSmoothScroller);
            // Set before the scroll finishes; the idle callback later replaces it with the item
            // that actually rests at the top.
            mFirstVisiblePosition = newPosition;
        }
    }

    public void setScrollPositionChangedListener(onScrollPositionChangedListener listener) {
        mScrollPositionChangedListener = listener;
    }
}

/*
 * Scroll listener that calls onLoadMore when scrolling stops after a forward scroll (dy > 0) and
 * the list's final item has a laid-out view.
 */
package com.mitara.ztq.android.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RvOnLoadMoreScrollListener extends RecyclerView.OnScrollListener {
  private boolean mUpOnLast = false;

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);

    final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // This is the index of the final adapter item; findViewByPosition returns a view for it only
    // while that item is laid out.
    final int lastVisibleItem = layoutManager.getItemCount() - 1;
    View view = layoutManager.findViewByPosition(lastVisibleItem);
    if (mUpOnLast && view != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
      onLoadMore();
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Each scroll callback overwrites the flag, so only the latest movement counts.
    mUpOnLast = dy > 0;
  }

  public abstract void onLoadMore();
}

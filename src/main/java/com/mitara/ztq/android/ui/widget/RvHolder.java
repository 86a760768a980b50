/*
 * Wraps a row view in a ViewHolder that owns one Helper built on the same view; because the
 * Helper's constructor is private, only RvHolder can create one.
 */
package com.mitara.ztq.android.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class RvHolder extends RecyclerView.ViewHolder {
  private final Helper mHelper;

  public RvHolder(View view) {
    super(view);
    mHelper = new Helper(view);
  }

  public Helper getHelper() {
    return mHelper;
  }

  public static class Helper extends AdapterViewHolder {
    private Helper(View view) {
      super(view);
    }
  }
}

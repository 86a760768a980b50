/*
 * List-backed adapter on top of AutoChoiceRvAdapter that inflates one layout for every row and
 * gives subclasses each row's item rather than its index.
 */
package com.mitara.ztq.android.ui.widget;

import android.support.annotation.LayoutRes;

import java.util.List;

public abstract class SimpleAutoChoiceRvAdapter<T> extends AutoChoiceRvAdapter {
  private final List<? extends T> mData;
  @LayoutRes
  private final int mLayoutResId;

  public SimpleAutoChoiceRvAdapter(List<? extends T> data, @LayoutRes int layoutResId) {
    mData = data;
    mLayoutResId = layoutResId;
  }

  @Override
  public final int getItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @Override
  public final int getItemCount() {
    return mData.size();
  }

  @Override
  public final int getLayoutResId(int type) {
    return mLayoutResId;
  }

  @Override
  public void bindView(RvHolder holder, int position) {
    // The list is held by reference, so its size drives getItemCount and edits to it show on the
    // next bind.
    bindView(holder, mData.get(position));
  }

  public abstract void bindView(RvHolder holder, T t);
}

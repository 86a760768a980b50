/*
 * Base RecyclerView adapter that inflates each row from a layout chosen by view type and wraps it
 * in an RvHolder. Subclasses fill rows through bindView, and the current view type and position
 * are recorded on the holder's helper before every bind.
 */
package com.mitara.ztq.android.ui.widget;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class RvAdapter extends RecyclerView.Adapter<RvHolder> {
  @Override
  public final RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false);
    RvHolder holder = new RvHolder(itemView);
    // The position stored here is replaced in onBindViewHolder before any bindView call, so
    // bindView always sees the bound position.
    holder.getHelper().setViewType(viewType).setPosition(holder.getAdapterPosition());
    return holder;
  }

  @Override
  public void onBindViewHolder(RvHolder holder, int position) {
    holder.getHelper().setViewType(holder.getItemViewType()).setPosition(position);
    bindView(holder, position);
  }

  @LayoutRes
  public abstract int getLayoutResId(int type);

  public abstract void bindView(RvHolder holder, int position);
}

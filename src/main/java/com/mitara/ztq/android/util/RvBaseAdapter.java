/*
 * Generic RecyclerView adapter that keeps its own copy of the items and leaves view inflation,
 * holder creation and binding to subclasses. It passes itself to each holder as the inner click
 * listener, so item clicks come back through onItemClick. There, the position is checked and the
 * item is looked up before the public listener is called.
 */
package com.mitara.ztq.android.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RvBaseAdapter<T, R extends RvBaseViewHolder> extends RecyclerView.Adapter<R> implements RvBaseViewHolder.innerOnItemClickListener {


    protected final Context mContext;

    protected final List<T> mList;

    private RvOnItemClickListener<T> mOnRvItemClickListener;

    public RvBaseAdapter(Context mContext) {
        this.mContext = mContext;
        mList = new ArrayList<T>();
    }

    /**
     * Replaces the contents by copying into mList, and a null list throws; no notify method is
     * called here, so the RecyclerView redraws only when one is triggered.
     */
    public void setAdapterData(List<T> list) {
        mList.clear();
        mList.addAll(list);
    }

    public void setOnRvItemClickListener(RvOnItemClickListener<T> onRvItemClickListener) {
        mOnRvItemClickListener = onRvItemClickListener;
    }

    public RvOnItemClickListener getOnRvItemClickListener() {
        return mOnRvItemClickListener;
    }

    @Override
    public R onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes this adapter as the holder's click callback, which links holder clicks to
        // onItemClick below.
        return onCreateHolder(onCreateView(parent, viewType), this);
    }

    public abstract R onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener);

    public abstract View onCreateView(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(R holder, int position) {
        onBindHolder(holder, position,getItem(position));
    }

    public abstract void onBindHolder(R holder,final int position,final T item);

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (mOnRvItemClickListener != null) {
            //防止position出现越界问题
            if (position < 0 || position >= getItemCount()) {
                return;
            }

            // The listener gets the item as well as the view and position, read from mList at
            // click time.
            mOnRvItemClickListener.onRvItemClick(itemView, position, getItem(position));
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    private T getItem(int position){
        T item = mList.get(position);
        return item;
    }
}

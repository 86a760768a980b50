/*
 * Extends ViewHolder with a view type and an adapter position that callers can record on each
 * holder. Both setters return the holder itself, so calls can be chained.
 */
package com.mitara.ztq.android.ui.widget;

import android.view.View;

public class AdapterViewHolder extends ViewHolder {

    /**
     * 表示ViewHolder的类型，标识
     */
    protected int mViewType;
    protected int mPosition;

    protected AdapterViewHolder(View itemView) {
        super(itemView);
    }

    public AdapterViewHolder setViewType(int viewType) {
        this.mViewType = viewType;
        return this;
    }

    public int getViewType() {
        return mViewType;
    }

    public AdapterViewHolder setPosition(int position) {
        this.mPosition = position;
        return this;
    }

    public int getPosition() {
        return mPosition;
    }
}

/*
 * Holder for ListView and GridView rows. A new row is inflated from a layout and tagged with its
 * holder, and a recycled row hands back that same holder with its position updated, so getPosition
 * reports the row currently bound.
 */
package com.mitara.ztq.android.util;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标准的 listview / gridview 列表视图 view holder.
 * <p/>
 * 和{@link LVBaseAdapter} 一起使用较佳
 */
public class LVHolder extends VHolder {

    private int mPosition;

    private LVHolder(int position, @NonNull final ViewGroup container,
                     @LayoutRes int resId) {
        super(LayoutInflater.from(container.getContext()).inflate(resId, container, false));
        mPosition = position;
        mRootView.setTag(this);
    }

    static LVHolder getHolder(int position, View itemView, ViewGroup container, @LayoutRes int layoutResId) {
        if (itemView == null) {
            return new LVHolder(position, container, layoutResId);
        } else {
            // The cast relies on convertView having been made by this class, since only its
            // constructor sets the tag.
            LVHolder holder = (LVHolder) itemView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    public int getPosition() {
        return mPosition;
    }
}

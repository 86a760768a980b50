/*
 * Adapts a list to a ListView. Each row view is inflated or recycled through LVHolder with the
 * single layout given to the constructor, then the subclass's bindView fills it with that row's
 * item. The list is kept by reference, so its current size and contents decide what is shown.
 */
package com.mitara.ztq.android.util;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 标准的listview adapter
 * 使用了{@link LVHolder} 标准holder封装，省掉了writing-boilerplate-code.
 * <p/>
 * 使用{@link LayoutRes} 绑定警告
 */

public abstract class LVBaseAdapter<T> extends BaseAdapter {

    @LayoutRes
    private final int mLayoutResId;

    private final List<T> mData;

    public LVBaseAdapter(@NonNull List<T> data, @LayoutRes int layoutResId) {
        mData = data;
        mLayoutResId = layoutResId;
    }

    public abstract void bindView(LVHolder holder, T t);

    @Override
    public final int getCount() {
        return mData.size();
    }

    @Override
    public final T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so the third row has id 2.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LVHolder holder = LVHolder.getHolder(position, convertView, parent, mLayoutResId);
        bindView(holder, getItem(position));
        return holder.getRootView();
    }
}

package com.mitara.ztq.android.util;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * PagerAdapter over a list kept by reference: one page per item, built by getView. All pages are
 * rebuilt on notifyDataSetChanged, so edits to the list show up then.
 */
public abstract class VPAdapter<T> extends PagerAdapter {

    private final List<T> mData;

    public VPAdapter(List<T> data) {
        mData = data;
    }

    @NonNull
    protected abstract View getView(ViewGroup container, T item, int position);

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, mData.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

/*
 * Adapter that shows a list of words, one inflated TextView cell per word. setAdapterData copies
 * the words into its own list, so later changes to the caller's list are not seen, and it does not
 * call notifyDataSetChanged itself.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitara.ztq.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot search words as tags for TagsView, which asks for every view anew (convertView is null).
 */
public class C1_HotKeyListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;

    public C1_HotKeyListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    public void setAdapterData(List<String> data) {
        mList.clear();
        // A null list makes addAll throw after the old words are already cleared.
        mList.addAll(data);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids do not follow a word across calls to setAdapterData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A passed-in view is reused as is. The cast requires the cell layout's root to be a
        // TextView.
        TextView tag = (TextView) view;
        if (tag == null) {
            tag = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_c1_hot_key_cell, viewGroup, false);
        }
        tag.setText(mList.get(i));
        return tag;
    }
}

/*
 * Feeds an AdapterView with keyword suggestions, one text row per string. setAdapterData replaces
 * the whole list but does not notify observers itself, so the widget only shows the new rows after
 * a separate refresh.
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

public class C2_SQSearchSuggestListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mList;
    private String mKeyword;

    public C2_SQSearchSuggestListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * do not change the rows. A null data list would throw from addAll.
     */
    public void setAdapterData(List<String> data, String keyword) {
        mList.clear();
        mList.addAll(data);
        mKeyword = keyword;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as its tag, set when the row was first
        // inflated. The text view lookup therefore runs once per row view, not on every scroll.
        if(rowView == null) {
            rowView = LayoutInflater.from(mContext).inflate(R.layout.layout_c2_search_suggest_list_cell, viewGroup, false);

            holder = new ViewHolder();

            holder.name = rowView.findViewById(R.id.search_suggest_list_cell_keyword);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        String str = mList.get(i);
        holder.name.setText(str);

        return rowView;
    }

    private static class ViewHolder {
        public TextView name;
    }
}

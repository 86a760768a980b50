/*
 * Lists channel categories as text cells, and each cell marks its category as selected through the
 * text view's selected state when Category.isSelected() is true.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.Category;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

/**
 * B1_HomeAllChannelListAdapter
 *
 */
public class B1_HomeAllChannelListAdapter extends RvBaseAdapter<Category, B1_HomeAllChannelListAdapter.B1_HomeAllChannelListViewHolder> {

    public B1_HomeAllChannelListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_b1_home_allchannel_list_cell, viewGroup, false);
    }

    @Override
    public B1_HomeAllChannelListViewHolder onCreateHolder(View view,RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
        return new B1_HomeAllChannelListViewHolder(view,mInnerOnItemClickListener);
    }

    @Override
    public void onBindHolder(B1_HomeAllChannelListViewHolder viewHolder, int position, Category data) {
        // Both branches set the state because holders are recycled. Without the else, a row reused
        // from a selected category would stay marked. The pair has the same effect as
        // setSelected(data.isSelected()).
        if (data.isSelected()) {
            viewHolder.name.setSelected(true);
        } else {
            viewHolder.name.setSelected(false);
        }

        // The category name is written on every bind, so a reused cell never shows the previous
        // category's name.
        viewHolder.name.setText(data.getCategory_name());
    }

    class B1_HomeAllChannelListViewHolder extends RvBaseViewHolder {

        public TextView name;
        public B1_HomeAllChannelListViewHolder(View view, RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
            super(view, mInnerOnItemClickListener);

            // The single child view is looked up once here rather than on each bind.
            name = view.findViewById(R.id.b1_home_all_channel_list_cell_name);
        }
    }
}

/*
 * Fills the cells of the subcategory grid nested inside each category row: each SubCategory
 * becomes one cell with an image loaded by Glide and the subcategory name. Clicks are handled by
 * the listener that the owning row holder sets on this adapter.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.SubCategory;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class B5_CategorySubItemListAdapter
        extends RvBaseAdapter<SubCategory, B5_CategorySubItemListAdapter.B5_CategorySubItemListListViewHolder>
{

    public B5_CategorySubItemListAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType)
    {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b5_category_sublist_item_cell, parent, false);
    }

    @Override
    public B5_CategorySubItemListListViewHolder onCreateHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
    {
        return new B5_CategorySubItemListListViewHolder(rootView, innerOnItemClickListener);
    }

    @Override
    public void onBindHolder(B5_CategorySubItemListListViewHolder holder, int position, SubCategory subCategory)
    {
        // The loading drawable is shown until the image from getCategory_image arrives, and a new
        // bind sends a new request to the same ImageView.
        GlideApp.with(holder.image.getContext())
                .load(subCategory.getCategory_image())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.name.setText(subCategory.getName());
    }

    /**
     * Its fields are private, yet onBindHolder can read them, since Java lets a top-level class
     * reach the private members of its nested classes.
     */
    class B5_CategorySubItemListListViewHolder extends RvBaseViewHolder
    {

        // 项目图片
        private ImageView image;
        // 项目描述标题
        private TextView name;

        public B5_CategorySubItemListListViewHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
        {
            super(rootView, innerOnItemClickListener);

            // Both views are looked up once here, so binding only sets their content.
            name = (TextView) rootView.findViewById(R.id.b5_category_sublist_item_cell_name);
            image = (ImageView) rootView.findViewById(R.id.b5_category_sublist_item_cell_image);
        }
    }

}

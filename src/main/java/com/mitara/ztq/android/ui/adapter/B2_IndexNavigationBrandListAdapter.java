/*
 * Binds Brand items into brand cells. onCreateView inflates the cell layout without attaching it,
 * and onCreateHolder wraps it in a holder that finds the title and image once. onBindHolder then
 * shows the brand name and loads the brand picture through a rounding transform.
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
import com.mitara.ztq.android.model.Brand;
import com.mitara.ztq.android.util.GlideRoundTransform;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class B2_IndexNavigationBrandListAdapter extends RvBaseAdapter<Brand, B2_IndexNavigationBrandListAdapter.B2_IndexNavigationBrandListViewHolder> {

    public B2_IndexNavigationBrandListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_brand_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationBrandListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new B2_IndexNavigationBrandListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationBrandListViewHolder holder, int position, Brand data) {
        // A new GlideRoundTransform, built with the image's context and 5, is created on every
        // bind and applied to the loaded brand picture. The loading drawable shows until that
        // picture arrives, and rebinding the view replaces the earlier request.
        GlideRoundTransform roundTransformCenter = new GlideRoundTransform(holder.image.getContext(), 5);
        GlideApp.with(holder.image.getContext())
                .load(data.getBrandPic())
                .transform(roundTransformCenter)
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.title.setText(data.getBrandName());
    }


    /**
     * Holds the title and image views found once at construction, so binding only sets their
     * contents; the click listener goes straight to RvBaseViewHolder.
     */
    class B2_IndexNavigationBrandListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;


        public B2_IndexNavigationBrandListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);

            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_brand_list_cell_title);

            image = (ImageView) itemView.findViewById(R.id.b2_index_navigation_brand_list_cell_image);
        }
    }
}

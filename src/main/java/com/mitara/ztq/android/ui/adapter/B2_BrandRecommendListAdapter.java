/*
 * Shows recommended brands as cells that hold only the brand picture. The adapter inflates the
 * cell, the holder caches its single image view, and binding loads the picture for each Brand.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.Brand;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

/**
 * B2 Brand Recommend List Adapter
 *
 */
public class B2_BrandRecommendListAdapter extends RvBaseAdapter<Brand, B2_BrandRecommendListAdapter.B2_BrandRecommendListViewHolder> {

    public B2_BrandRecommendListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_b2_brand_recommend_list_cell, viewGroup, false);
    }

    @Override
    public B2_BrandRecommendListViewHolder onCreateHolder(View view,RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
        return new B2_BrandRecommendListViewHolder(view,mInnerOnItemClickListener);
    }

    @Override
    public void onBindHolder(B2_BrandRecommendListViewHolder viewHolder, int position, Brand item) {
        // Glide loads the brand picture into the cached image and shows the loading drawable until
        // it arrives. No other field of Brand is shown.
        GlideApp.with(viewHolder.image.getContext())
                .load(item.getBrandPic())
                .placeholder(R.drawable.loading)
                .into(viewHolder.image);
    }

    /**
     * The holder looks up its image view once, so each bind only has to start a picture load.
     */
    class B2_BrandRecommendListViewHolder extends RvBaseViewHolder {

        public ImageView image;
        public B2_BrandRecommendListViewHolder(View view, RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
            super(view, mInnerOnItemClickListener);

            image = view.findViewById(R.id.brand_recommend_list_cell_image);
        }
    }
}

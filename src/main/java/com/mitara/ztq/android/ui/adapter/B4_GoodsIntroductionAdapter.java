/*
 * Shows a list of goods introduction images, one per URL string: each cell holds one ImageView
 * that Glide loads from its URL, with a loading drawable shown until the picture arrives.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class B4_GoodsIntroductionAdapter
        extends RvBaseAdapter<String, B4_GoodsIntroductionAdapter.GoodsIntroductionViewHolder>
{

    public B4_GoodsIntroductionAdapter(Context context)
    {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType)
    {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the cell itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b4_goods_introduction_list_cell, parent, false);
    }

    @Override
    public GoodsIntroductionViewHolder onCreateHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
    {
        return new GoodsIntroductionViewHolder(rootView, innerOnItemClickListener);
    }

    /**
     * Each bind starts a new Glide request into the same ImageView, which replaces any earlier
     * request on it, so a recycled cell shows the new URL's image.
     */
    @Override
    public void onBindHolder(GoodsIntroductionViewHolder holder, int position, String imageUrl)
    {

        // 加载图片
        GlideApp.with(holder.image.getContext())
                .load(imageUrl)
                .placeholder(R.drawable.loading)
                .into(holder.image);
    }

    class GoodsIntroductionViewHolder extends RvBaseViewHolder
    {

        // 商品介绍图片
        public ImageView image;

        /**
         * Looks up the image view once per holder.
         */
        public GoodsIntroductionViewHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
        {
            super(rootView, innerOnItemClickListener);

            image = (ImageView) rootView.findViewById(R.id.goods_introduction_list_cell_image);
        }
    }
}

/*
 * Shows the goods of one brand as cells holding an image, title, optional estimated-money line,
 * coupon text, price and source flag. The adapter inflates the cell and builds a holder that
 * caches the child views, and onBindHolder copies one CategoryGoods into them. Each optional part
 * is reset on both branches, because holders are recycled between items.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.ui.widget.PriceTextView;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

/**
 * B2 Brand Goods List Adapter
 *
 */
public class B2_BrandGoodsListAdapter extends RvBaseAdapter<CategoryGoods, B2_BrandGoodsListAdapter.B2_BrandGoodsListViewHolder> {

    public B2_BrandGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_b2_brand_goods_list_cell, viewGroup, false);
    }

    @Override
    public B2_BrandGoodsListViewHolder onCreateHolder(View view,RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
        return new B2_BrandGoodsListViewHolder(view,mInnerOnItemClickListener);
    }

    @Override
    public void onBindHolder(B2_BrandGoodsListViewHolder viewHolder, int position, CategoryGoods item) {
        // The small picture is loaded through Glide, with the loading drawable shown until it
        // arrives.
        GlideApp.with(viewHolder.image.getContext())
                .load(item.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(viewHolder.image);

        viewHolder.title.setText(item.getTitle());

        double subCommission = item.getEstimateMoney();
        // Only a positive estimate shows the line. Zero or a negative value hides the whole layout
        // with GONE, which also removes its space from the cell.
        if(subCommission > 0.00D) {
            // The label comes from the item itself, followed by a colon string read from mContext,
            // the context kept by the base adapter.
            viewHolder.subCommissionTitle.setText(item.getEstimateMoneyContent() + mContext.getString(R.string.general_page_colon));
            // The amount is the currency symbol joined to the value formatted by
            // FloatNumberUtil.format.
            viewHolder.subCommissionContent.setText(FloatNumberUtil.getCurrenySymbol(viewHolder.subCommissionContent.getContext()) + FloatNumberUtil.format(subCommission));
            viewHolder.subCommissionLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subCommissionLayout.setVisibility(View.GONE);
        }

        // The coupon text is always set, even for a zero coupon. The amount goes through
        // formatShort before filling the suffix3 format pattern.
        String coupon = String.format(mContext.getString(R.string.index_coupon_content_suffix3), String.valueOf(FloatNumberUtil.formatShort(item.getCouponMoney())));
        viewHolder.coupon.setText(coupon);
        // PriceTextView receives the raw price and does its own formatting.
        viewHolder.price.setPrice(item.getPrice());

        // A null goods source takes the default branch, as an unknown one does.
        switch (item.getGoodsSrc() == null ? "" : item.getGoodsSrc()) {
            case "taobao":
                viewHolder.source.setImageResource(R.drawable.flag_taobao_small);
                break;
            case "tmall":
                viewHolder.source.setImageResource(R.drawable.flag_tmall_small);
                break;
            default:
                // With no known source the flag is cleared, so a reused cell does not keep the
                // last item's flag.
                viewHolder.source.setImageDrawable(null);
        }
    }

    class B2_BrandGoodsListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public ImageView source;
        public LinearLayout subCommissionLayout;
        public TextView subCommissionTitle;
        public TextView subCommissionContent;
        public TextView coupon;
        public PriceTextView price;

        /**
         * Child views are looked up once per holder so that binding only writes to the cached
         * fields.
         */
        public B2_BrandGoodsListViewHolder(View view, RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
            super(view, mInnerOnItemClickListener);

            title = view.findViewById(R.id.b2_brand_goods_list_cell_goods_name);
            image = view.findViewById(R.id.b2_brand_goods_list_cell_image);
            source =  view.findViewById(R.id.b2_brand_goods_list_cell_source);
            subCommissionLayout = view.findViewById(R.id.b2_brand_goods_list_cell_subcommission_layout);
            subCommissionTitle = view.findViewById(R.id.b2_brand_goods_list_cell_subcommission_title);
            subCommissionContent = view.findViewById(R.id.b2_brand_goods_list_cell_subcommission_content);
            coupon = view.findViewById(R.id.b2_brand_goods_list_cell_goods_coupon);
            price =  view.findViewById(R.id.b2_brand_goods_list_cell_goods_price);
        }
    }
}

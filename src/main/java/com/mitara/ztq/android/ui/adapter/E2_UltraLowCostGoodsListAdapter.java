/*
 * Fills goods-list cells for low-price goods: each row shows a thumbnail, title, price with
 * currency symbol and suffix, how many coupons have been taken, and the coupon value. The holder
 * caches child views once per inflated cell. onBindHolder rewrites every text field on each bind,
 * so recycled cells never keep an earlier item's values.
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
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class E2_UltraLowCostGoodsListAdapter extends RvBaseAdapter<CategoryGoods, E2_UltraLowCostGoodsListAdapter.UltraLowCostGoodsListViewHolder> {

    public E2_UltraLowCostGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_e2_ultralowcost_goodslist_cell, parent, false);
    }

    @Override
    public UltraLowCostGoodsListViewHolder onCreateHolder(View itemView, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new UltraLowCostGoodsListViewHolder(itemView, listener);
    }

    @Override
    public void onBindHolder(UltraLowCostGoodsListViewHolder holder, int position, CategoryGoods info) {
        // Concatenating with an empty string turns whatever getSmallPic returns into a String for
        // Glide, and the loading drawable shows until the image arrives.
        GlideApp.with(holder.image.getContext()).load(""+info.getSmallPic()).placeholder(R.drawable.loading).into(holder.image);
        holder.title.setText(info.getTitle());
        holder.price_prefix.setText(FloatNumberUtil.getCurrenySymbol(holder.price_prefix.getContext()));
        holder.price_content.setText(FloatNumberUtil.format(info.getPrice()));
        Context ctx = holder.stock_desc.getContext();
        String format = ctx.getString(R.string.index_coupon_gotten_suffix3);
        // Taken coupons are total minus remaining: 500 issued with 120 left gives 380, which is
        // put into the resource's format pattern as a string.
        holder.stock_desc.setText(String.format(format, String.valueOf(info.getCouponTotal() - info.getCouponSurplus())));
        String coupon_format = ctx.getString(R.string.ultralowcost_coupon_value_desc);
        // The coupon value goes in through String.valueOf rather than FloatNumberUtil.format, so
        // it is not shaped by the helper used for the price.
        holder.desc.setText(String.format(coupon_format, String.valueOf(info.getCouponMoney())));
        holder.price_suffix.setText(ctx.getString(R.string.index_price_suffix));
    }

    class UltraLowCostGoodsListViewHolder extends RvBaseViewHolder {

        public TextView title, desc, price_prefix, price_content, price_suffix, stock_desc;
        public ImageView image;

        public UltraLowCostGoodsListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);
            title = (TextView) itemView.findViewById(R.id.goodslist_cell_title);
            desc = (TextView) itemView.findViewById(R.id.goodslist_cell_desc);
            image = (ImageView) itemView.findViewById(R.id.goodslist_cell_image);
            price_prefix = (TextView) itemView.findViewById(R.id.goodslist_cell_price_prefix);
            price_content = (TextView) itemView.findViewById(R.id.goodslist_cell_price_content);
            price_suffix = (TextView) itemView.findViewById(R.id.goodslist_cell_price_suffix);
            stock_desc = (TextView) itemView.findViewById(R.id.goodslist_cell_stock_desc);
        }

    }

}

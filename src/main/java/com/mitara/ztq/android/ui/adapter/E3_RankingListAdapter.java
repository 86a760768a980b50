/*
 * Binds ranked goods to list cells that show a thumbnail, title, coupon value, claimed-coupon
 * count, current price and a struck-through store price. The holder locates child views and sets
 * the strike-through paint once, when the cell is created, and routes taps on its go button to its
 * own click handling. onBindHolder then only writes per-item content. Price and coupon amounts
 * pass through FloatNumberUtil, and the store price is formatted against the cell's context.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class E3_RankingListAdapter extends RvBaseAdapter<CategoryGoods, E3_RankingListAdapter.RankingListViewHolder> {

    public E3_RankingListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_e3_ranking_goods_list_cell, parent, false);
    }

    @Override
    public RankingListViewHolder onCreateHolder(View itemView, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new RankingListViewHolder(itemView, listener);
    }

    @Override
    public void onBindHolder(RankingListViewHolder holder, int position, CategoryGoods info) {
        // The thumbnail source is turned into a String by concatenation and shown with the loading
        // drawable until Glide delivers it.
        GlideApp.with(holder.image.getContext()).load(""+info.getSmallPic()).placeholder(R.drawable.loading).into(holder.image);
        holder.title.setText(info.getTitle());
        holder.pricePrefix.setText(FloatNumberUtil.getCurrenySymbol(holder.pricePrefix.getContext()));
        String coupon_suffix = holder.couponContent.getContext().getString(R.string.index_coupon_content_suffix);
        // Unlike the claimed count, the coupon amount is number-formatted by FloatNumberUtil
        // before it is put into the suffix pattern.
        holder.couponContent.setText(String.format(coupon_suffix, FloatNumberUtil.format(info.getCouponMoney())));
        Context context = holder.gottenContent.getContext();
        String gotten_suffix = context.getString(R.string.index_coupon_gotten_suffix3);
        // Claimed coupons are total minus surplus: with 200 issued and 35 left, the cell shows the
        // pattern filled with 165.
        holder.gottenContent.setText(String.format(gotten_suffix, String.valueOf(info.getCouponTotal() - info.getCouponSurplus())));
        holder.price.setText(FloatNumberUtil.format(info.getPrice()));
        // formatPrice takes the context, while the current price above uses format alone and gets
        // its symbol from the separate prefix view.
        holder.marketPrice.setText(FloatNumberUtil.formatPrice(context, info.getStorePrice()));
        String priceSuffixText = context.getString(R.string.index_price_suffix);
        holder.priceSuffix.setText(priceSuffixText);
    }

    class RankingListViewHolder extends RvBaseViewHolder {

        public TextView title, pricePrefix, price, priceSuffix, marketPrice, couponContent, gottenContent;
        public ImageView image, tag;
        public Button buttonGo;

        public RankingListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);
            title = (TextView) itemView.findViewById(R.id.ranking_goods_list_cell_title);
            image = (ImageView) itemView.findViewById(R.id.ranking_goods_list_cell_image);
            tag = (ImageView) itemView.findViewById(R.id.ranking_goods_list_cell_tag);
            pricePrefix = (TextView) itemView.findViewById(R.id.ranking_goods_list_cell_price_prefix);
            price = (TextView) itemView.findViewById(R.id.ranking_goods_list_cell_price);
            priceSuffix = (TextView) itemView.findViewById(R.id.ranking_goods_list_cell_price_suffix);
            marketPrice = (TextView) itemView.findViewById(R.id.ranking_goods_list_cell_market_price);
            // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
            // listed explicitly next to the strike-through. Doing this once here is enough because
            // the paint stays with the view across rebinds.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            couponContent = (TextView) itemView.findViewById(R.id.ranking_goods_list_cell_coupon_content);
            gottenContent = (TextView) itemView.findViewById(R.id.ranking_goods_list_cell_gotten_content);
            buttonGo = (Button) itemView.findViewById(R.id.ranking_goods_list_cell_button_go);
            // The holder itself is the click listener, so a tap on the button goes through the
            // holder's own onClick rather than a separate handler.
            buttonGo.setOnClickListener(this);
        }

    }

}

/*
 * Binds goods items into video-list cells: rounded thumbnail, title, sales count, an optional
 * estimate row, coupon text, a struck-through store price, the current price and a source icon.
 * The base adapter inflates a cell through onCreateView and wraps it in the holder from
 * onCreateHolder, which finds the child views and sets the strike-through once. It then passes
 * each position's item to onBindHolder. Each optional part is set on both of its branches, so a
 * rebound cell shows only the new item's state.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.mitara.ztq.android.util.GlideRoundTransform;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class B2_IndexNavigationVideoListAdapter extends RvBaseAdapter<CategoryGoods, B2_IndexNavigationVideoListAdapter.B2_IndexNavigationVideoListViewHolder> {

    public B2_IndexNavigationVideoListAdapter(Context c) {
        super(c);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so only the cell is returned and the parent merely supplies
        // layout parameters.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_video_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationVideoListViewHolder onCreateHolder(View v, RvBaseViewHolder.innerOnItemClickListener l) {
        return new B2_IndexNavigationVideoListViewHolder(v, l);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationVideoListViewHolder holder, int position, CategoryGoods item) {
        // A new rounding transform is built on every bind. Glide applies transforms to the loaded
        // picture, not to the placeholder, so the loading drawable keeps its own shape.
        GlideRoundTransform transform = new GlideRoundTransform(holder.image.getContext(), 5);
        GlideApp.with(holder.image.getContext()).load(item.getSmallPic()).transform(transform).placeholder(R.drawable.loading).into(holder.image);
        holder.title.setText(item.getTitle());

        // The raw sales count fills the pattern's one placeholder with no abbreviation, so 25600
        // appears as 25600.
        String saleTitleText = String.format(mContext.getString(R.string.index_coupon_gotten_suffix3), String.valueOf(item.getSales()));
        holder.sales.setText(saleTitleText);


        double estimateMoney = item.getEstimateMoney();
        // Only a strictly positive estimate shows the row; zero or below hides it with GONE. For
        // 4.5 the value reads as the currency symbol followed by FloatNumberUtil.format(4.5).
        if (estimateMoney > 0) {
            String subCommisnContentText = item.getEstimateMoneyContent() + mContext.getString(R.string.general_page_colon);
            holder.subCommissionTitle.setText(subCommisnContentText);
            String subCommisnText = FloatNumberUtil.getCurrenySymbol(holder.subCommissionContent.getContext()) + FloatNumberUtil.format(estimateMoney);
            holder.subCommissionContent.setText(subCommisnText);
            holder.subCommissionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionLayout.setVisibility(View.GONE);
        }

        String couponContentText = mContext.getString(R.string.index_coupon_content_suffix);
        // The shortened coupon amount is the only argument, so the resource pattern must not ask
        // for more or String.format throws.
        holder.coupon.setText(String.format(couponContentText, String.valueOf(FloatNumberUtil.formatShort(item.getCouponMoney()))));
        // The store price is plain text, currency symbol plus formatted amount. The current price
        // uses PriceTextView.setPrice on the next line.
        holder.marketPrice.setText(FloatNumberUtil.getCurrenySymbol(holder.subCommissionContent.getContext()) + FloatNumberUtil.format(item.getStorePrice()));
        holder.price.setPrice(item.getPrice());

        // A null source is turned into the empty string, because a switch on a null String throws
        // NullPointerException.
        switch (item.getGoodsSrc() == null ? "" : item.getGoodsSrc()) {
            case "taobao":
                holder.source.setImageResource(R.drawable.flag_taobao_small);
                break;
            case "tmall":
                holder.source.setImageResource(R.drawable.flag_tmall_small);
                break;
            default:
                // Clears an icon left from an earlier bind when the source matches neither
                // recognised value.
                holder.source.setImageDrawable(null);
        }
    }

    class B2_IndexNavigationVideoListViewHolder extends RvBaseViewHolder {
        public TextView title;
        public TextView sales;
        public PriceTextView price;
        public TextView coupon;
        // 核心逻辑,用来展示省车辆钱等信息
        public LinearLayout subCommissionLayout;
        public TextView subCommissionTitle;
        public TextView subCommissionContent;
        public TextView marketPrice;
        //说明该商品用哪个平台下单
        public ImageView source;
        public ImageView image;

        public B2_IndexNavigationVideoListViewHolder(View itemView, innerOnItemClickListener l) {
            super(itemView, l);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_goods_name);
            image = (ImageView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_image);
            source = (ImageView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_source);
            subCommissionLayout = (LinearLayout) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_subcommission_layout);
            subCommissionTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_subcommission_title);
            subCommissionContent = (TextView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_subcommission_content);
            sales = (TextView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_sales);
            coupon = (TextView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_goods_coupon);
            marketPrice = (TextView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_goods_marketprice);
            // setFlags replaces every paint flag with just strike-through and anti-aliasing. It is
            // set once here because all later binds draw with this paint.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            price = (PriceTextView) itemView.findViewById(R.id.b2_index_navigation_video_list_cell_goods_price);
        }
    }
}

/*
 * Binds goods items into two-column cells using the same inflate, wrap and bind sequence as the
 * three-column adapter, plus one extra field: the store price, shown struck through. The holder
 * sets the strike-through once when the cell is created, so binding only writes text into it. The
 * estimate row and the source icon are set on every bind, so a reused cell drops the previous
 * item's state.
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
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class B2_IndexNavigationTwoColumnListAdapter extends RvBaseAdapter<CategoryGoods, B2_IndexNavigationTwoColumnListAdapter.B2_IndexNavigationTwoColumnListViewHolder> {

    public B2_IndexNavigationTwoColumnListAdapter(Context c) {
        super(c);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters. Passing true would
        // return the parent rather than the cell.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_twocolumn_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationTwoColumnListViewHolder onCreateHolder(View v, RvBaseViewHolder.innerOnItemClickListener l) {
        return new B2_IndexNavigationTwoColumnListViewHolder(v, l);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationTwoColumnListViewHolder holder, int position, CategoryGoods item) {
        // The placeholder shows until the picture loads. A new load into the same ImageView
        // replaces one still pending from an earlier item.
        GlideApp.with(holder.image.getContext()).load(item.getSmallPic()).placeholder(R.drawable.loading).into(holder.image);
        holder.title.setText(item.getTitle());

        double estimateMoney = item.getEstimateMoney();
        // A zero or negative estimate hides the whole row. A positive one, for example 8, shows
        // the item's estimate label with the colon resource as the title, and the currency symbol
        // plus FloatNumberUtil.format(8) as the value.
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
        // The resource pattern receives one String argument, the shortened coupon amount. A
        // pattern needing more arguments would make String.format throw.
        holder.coupon.setText(String.format(couponContentText, String.valueOf(FloatNumberUtil.formatShort(item.getCouponMoney()))));
        // The store price is written as plain text, currency symbol plus FloatNumberUtil.format.
        // The current price goes through PriceTextView.setPrice instead.
        holder.marketPrice.setText(FloatNumberUtil.getCurrenySymbol(holder.marketPrice.getContext()) + FloatNumberUtil.format(item.getStorePrice()));
        holder.price.setPrice(item.getPrice());

        // Switching on a null String throws NullPointerException, so null is turned into the empty
        // string and lands in default.
        switch (item.getGoodsSrc() == null ? "" : item.getGoodsSrc()) {
            case "taobao":
                holder.source.setImageResource(R.drawable.flag_taobao_small);
                break;
            case "tmall":
                holder.source.setImageResource(R.drawable.flag_tmall_small);
                break;
            default:
                // Removes any icon left from an earlier bind when the source matches neither
                // recognised value.
                holder.source.setImageDrawable(null);
        }
    }

    class B2_IndexNavigationTwoColumnListViewHolder extends RvBaseViewHolder {
        public TextView title;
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

        public B2_IndexNavigationTwoColumnListViewHolder(View itemView, innerOnItemClickListener l) {
            super(itemView, l);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_goods_name);
            image = (ImageView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_image);
            source = (ImageView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_source);
            subCommissionLayout = (LinearLayout) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_subcommission_layout);
            subCommissionTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_subcommission_title);
            subCommissionContent = (TextView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_subcommission_content);
            coupon = (TextView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_goods_coupon);
            price = (PriceTextView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_goods_price);
            marketPrice = (TextView) itemView.findViewById(R.id.b2_index_navigation_twocolumn_list_cell_goods_marketprice);
            // setFlags replaces the paint's whole flag set, leaving only strike-through and
            // anti-aliasing. It runs once per cell because every later bind draws with this same
            // paint.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}

/*
 * Binds goods items into grid cells. The base adapter asks onCreateView for an inflated cell,
 * hands it to onCreateHolder to wrap in a holder that finds its child views once, then calls
 * onBindHolder with each position's CategoryGoods item. Binding fills the thumbnail, title, an
 * optional estimate row, the coupon text, the price and a source icon. Each optional part is set
 * on both of its branches, so anything a holder showed for an earlier item is replaced or hidden.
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

public class B2_IndexNavigationThreeColumnListAdapter extends RvBaseAdapter<CategoryGoods, B2_IndexNavigationThreeColumnListAdapter.B2_IndexNavigationThreeColumnListViewHolder> {

    public B2_IndexNavigationThreeColumnListAdapter(Context c) {
        super(c);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters and the cell itself
        // is returned. Passing true would return the parent instead of the cell.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_threecolumn_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationThreeColumnListViewHolder onCreateHolder(View v, RvBaseViewHolder.innerOnItemClickListener l) {
        return new B2_IndexNavigationThreeColumnListViewHolder(v, l);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationThreeColumnListViewHolder holder, int position, CategoryGoods item) {
        // The loading drawable shows until the picture arrives. Loading into the same ImageView
        // replaces any request still pending from that view's earlier item.
        GlideApp.with(holder.image.getContext()).load(item.getSmallPic()).placeholder(R.drawable.loading).into(holder.image);
        holder.title.setText(item.getTitle());

        double estimateMoney = item.getEstimateMoney();
        // Only a strictly positive estimate shows the row. Zero or a negative value hides it with
        // GONE, so it takes no space. For 12.5 the title is the item's estimate label plus the
        // colon resource, and the value is the currency symbol followed by
        // FloatNumberUtil.format(12.5).
        if (estimateMoney > 0) {
            String subCommisnContentText = item.getEstimateMoneyContent() + mContext.getString(R.string.general_page_colon);
            holder.subCommissionTitle.setText(subCommisnContentText);
            String subCommisnText = FloatNumberUtil.getCurrenySymbol(holder.subCommissionContent.getContext()) + FloatNumberUtil.format(estimateMoney);
            holder.subCommissionContent.setText(subCommisnText);
            holder.subCommissionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionLayout.setVisibility(View.GONE);
        }

        // The resource is a format pattern whose placeholder receives the shortened coupon amount
        // as a String. If the pattern asks for more than this one argument, String.format throws.
        String couponContentText = String.format(mContext.getString(R.string.index_coupon_content_suffix), String.valueOf(FloatNumberUtil.formatShort(item.getCouponMoney())));
        holder.coupon.setText(couponContentText);
        holder.price.setPrice(item.getPrice());

        // A switch on a null String throws NullPointerException, so a missing source is mapped to
        // the empty string and falls into default.
        switch (item.getGoodsSrc() == null ? "" : item.getGoodsSrc()) {
            case "taobao":
                holder.source.setImageResource(R.drawable.flag_taobao_small);
                break;
            case "tmall":
                holder.source.setImageResource(R.drawable.flag_tmall_small);
                break;
            default:
                // Clearing the drawable stops an icon from an earlier bind staying on items whose
                // source matches neither recognised value.
                holder.source.setImageDrawable(null);
        }
    }

    /**
     * Child views are looked up once per inflated cell, so binding does no searching. The casts
     * require each id in the layout to carry the declared view type.
     */
    class B2_IndexNavigationThreeColumnListViewHolder extends RvBaseViewHolder {
        public TextView title;
        public PriceTextView price;
        public TextView coupon;
        // 核心逻辑,用来展示省车辆钱等信息
        public LinearLayout subCommissionLayout;
        public TextView subCommissionTitle;
        public TextView subCommissionContent;
        //说明该商品用哪个平台下单
        public ImageView source;
        public ImageView image;

        public B2_IndexNavigationThreeColumnListViewHolder(View itemView, innerOnItemClickListener l) {
            super(itemView, l);
            title = (TextView) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_goods_name);
            image = (ImageView) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_image);
            source = (ImageView) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_source);
            subCommissionLayout = (LinearLayout) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_subcommission_layout);
            subCommissionTitle = (TextView) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_subcommission_title);
            subCommissionContent = (TextView) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_subcommission_content);
            coupon = (TextView) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_goods_coupon);
            price = (PriceTextView) itemView.findViewById(R.id.b2_index_navigation_threecolumn_list_cell_goods_price);
        }
    }
}

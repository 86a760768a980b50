/*
 * Binds CategoryGoods items into single-column ranked cells. onCreateView inflates the cell,
 * onCreateHolder wraps it in a holder that finds each child view once, and onBindHolder fills the
 * views from one item plus its position. Besides picture, title, coupon, price and source flag,
 * each cell shows a sales line and a rank number taken from the position. The commission row is
 * shown or hidden on every bind so a rebound holder keeps nothing from its earlier item.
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

public class B2_IndexNavigationSingleColumnListAdapter extends RvBaseAdapter<CategoryGoods, B2_IndexNavigationSingleColumnListAdapter.B2_IndexNavigationSingleColumnListViewHolder> {

    public B2_IndexNavigationSingleColumnListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_singlecolumn_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationSingleColumnListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new B2_IndexNavigationSingleColumnListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationSingleColumnListViewHolder holder, int position, CategoryGoods data) {
        // The loading drawable shows until the small picture arrives; rebinding the view replaces
        // the earlier request.
        GlideApp.with(holder.image.getContext())
                .load(data.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.title.setText(data.getTitle());

        double subCommission = data.getEstimateMoney();
        // Only a positive estimate shows the row: label plus colon string, then currency symbol
        // and formatted amount. Zero or negative hides it with GONE.
        if (subCommission > 0) {
            holder.subCommissionTitle.setText(data.getEstimateMoneyContent() + mContext.getString(R.string.general_page_colon));
            holder.subCommissionContent.setText(FloatNumberUtil.getCurrenySymbol(holder.subCommissionContent.getContext()) + FloatNumberUtil.format(subCommission));
            holder.subCommissionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionLayout.setVisibility(View.GONE);
        }

        String couponFormat = mContext.getString(R.string.index_coupon_content_suffix);
        // The amount is passed as a String, so the format resource needs a string placeholder for
        // it; a zero coupon is still shown.
        String coupon = String.format(couponFormat, String.valueOf(FloatNumberUtil.formatShort(data.getCouponMoney())));
        holder.coupon.setText(coupon);

        holder.price.setPrice(data.getPrice());

        String source = data.getGoodsSrc();
        // Null becomes the empty string, since switching on a null String throws
        // NullPointerException. Default clears the flag so an unknown source shows none.
        switch (source == null ? "" : source) {
            case "taobao":
                holder.source.setImageResource(R.drawable.flag_taobao);
                break;
            case "tmall":
                holder.source.setImageResource(R.drawable.flag_tmall);
                break;
            default:
                holder.source.setImageDrawable(null);
                break;
        }

        // The prefix string and the count are joined directly rather than formatted, so a count of
        // 0 prints as the prefix then 0.
        String salesFormat = mContext.getString(R.string.index_page_sales_prefix) + String.valueOf(data.getSales());
        holder.sales.setText(salesFormat);

        // Rank comes from the zero-based position, so the first row shows 1 and the tenth shows
        // 10. It follows list order, not any field of the item.
        holder.rank.setText(String.valueOf(position + 1));
    }

    /**
     * Finds every child view once at construction so onBindHolder only sets values; the click
     * listener goes straight to RvBaseViewHolder.
     */
    class B2_IndexNavigationSingleColumnListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public ImageView source;
        public LinearLayout subCommissionLayout;
        public TextView subCommissionTitle;
        public TextView subCommissionContent;
        public TextView coupon;
        public PriceTextView price;
        public TextView rank;
        public TextView sales;

        public B2_IndexNavigationSingleColumnListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);

            title = itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_goods_name);

            image = itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_image);

            source = (ImageView) itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_source);

            subCommissionLayout = itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_subcommission_layout);
            subCommissionTitle = itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_subcommission_title);
            subCommissionContent = itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_subcommission_content);

            coupon = itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_goods_coupon);

            price = itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_goods_price);

            rank = (TextView) itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_rank); // 排名

            sales = (TextView) itemView.findViewById(R.id.b2_index_navigation_singlecolumn_list_cell_sales);
        }
    }
}

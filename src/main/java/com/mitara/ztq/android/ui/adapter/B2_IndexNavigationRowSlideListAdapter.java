/*
 * Binds CategoryGoods items into row-slide cells, a goods cell that adds a sales line and a
 * struck-through store price and uses the small source flags. onCreateView inflates the cell,
 * onCreateHolder builds a holder that finds each child view once and styles the store price, and
 * onBindHolder fills every view from one item. The commission row is shown or hidden on each bind,
 * and the flag is cleared when the source is unknown, so a rebound holder shows nothing from its
 * earlier item.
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

public class B2_IndexNavigationRowSlideListAdapter extends RvBaseAdapter<CategoryGoods, B2_IndexNavigationRowSlideListAdapter.B2_IndexNavigationRowSlideListViewHolder> {

    public B2_IndexNavigationRowSlideListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_rowslide_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationRowSlideListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new B2_IndexNavigationRowSlideListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationRowSlideListViewHolder holder, int position, CategoryGoods data) {
        GlideApp.with(holder.image.getContext())
                .load(data.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.title.setText(data.getTitle());

        // Sales is turned into a String first, so the suffix3 format needs a string placeholder. A
        // count of 0 is still shown.
        String saleFormat = String.format(mContext.getString(R.string.index_coupon_gotten_suffix3),
                String.valueOf(data.getSales()));
        holder.sales.setText(saleFormat);

        double subCommission = data.getEstimateMoney();
        // Only a positive estimate shows the row: label plus colon string, then currency symbol
        // and formatted amount. Zero or negative hides it with GONE so it takes no space.
        if (subCommission > 0) {
            holder.subCommissionTitle.setText(data.getEstimateMoneyContent() + mContext.getString(R.string.general_page_colon));
            holder.subCommissionContent.setText(FloatNumberUtil.getCurrenySymbol(holder.subCommissionContent.getContext()) + FloatNumberUtil.format(subCommission));
            holder.subCommissionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionLayout.setVisibility(View.GONE);
        }

        String couponFormat = mContext.getString(R.string.index_coupon_content_suffix);
        // The coupon amount goes in as a String through formatShort and is shown even when it is
        // zero.
        String coupon = String.format(couponFormat, String.valueOf(FloatNumberUtil.formatShort(data.getCouponMoney())));
        holder.coupon.setText(coupon);

        // Currency symbol plus the formatted store price, with the symbol looked up through the
        // commission view's context. It is shown even when the store price is zero.
        holder.marketPrice.setText(FloatNumberUtil.getCurrenySymbol(holder.subCommissionContent.getContext()) + FloatNumberUtil.format(data.getStorePrice()));

        holder.price.setPrice(data.getPrice());

        String source = data.getGoodsSrc();
        // Null is mapped to the empty string because switching on a null String throws
        // NullPointerException. Default clears the drawable so an unknown source shows no flag.
        switch (source == null ? "" : source) {
            case "taobao":
                holder.source.setImageResource(R.drawable.flag_taobao_small);
                break;
            case "tmall":
                holder.source.setImageResource(R.drawable.flag_tmall_small);
                break;
            default:
                holder.source.setImageDrawable(null);
                break;
        }
    }


    /**
     * Finds each child view once at construction so binding only sets values, and fixes the store
     * price's paint style here because bind never changes it.
     */
    class B2_IndexNavigationRowSlideListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public ImageView source;
        public LinearLayout subCommissionLayout;
        public TextView subCommissionTitle;
        public TextView subCommissionContent;
        public TextView sales;
        public TextView coupon;
        public TextView marketPrice;
        public PriceTextView price;


        public B2_IndexNavigationRowSlideListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);

            title = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_goods_name);

            image = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_image);

            source = (ImageView) itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_source);

            subCommissionLayout = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_subcommission_layout);
            subCommissionTitle = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_subcommission_title);
            subCommissionContent = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_subcommission_content);

            sales = (TextView) itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_sales);

            coupon = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_goods_coupon);

            marketPrice = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_goods_marketprice);
            // setFlags replaces the paint's flags with exactly these two, so strike-through and
            // anti-aliasing are set and any other flag this paint had is cleared.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线并加清晰

            price = itemView.findViewById(R.id.b2_index_navigation_rowslide_list_cell_goods_price);
        }
    }
}

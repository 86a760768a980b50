/*
 * Binds CategoryGoods items into big-coupon cells. onCreateView inflates a cell, onCreateHolder
 * wraps it in a holder that finds its child views once, and onBindHolder fills those views from
 * one item. Each bind sets every view it touches. It shows or hides the optional commission and
 * discount labels and clears the source flag when the source is unknown, so a holder bound again
 * keeps nothing from its earlier item. The inherited mContext supplies label strings, and
 * FloatNumberUtil supplies the currency symbol and number formatting.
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

public class B2_IndexNavigationBigCouponListAdapter extends RvBaseAdapter<CategoryGoods, B2_IndexNavigationBigCouponListAdapter.B2_IndexNavigationBigCouponListViewHolder> {

    public B2_IndexNavigationBigCouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent only lends its layout parameters and the returned
        // cell is left unattached for the list to add itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_navigation_bigcoupon_list_cell, parent, false);
    }

    @Override
    public B2_IndexNavigationBigCouponListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new B2_IndexNavigationBigCouponListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(B2_IndexNavigationBigCouponListViewHolder holder, int position, CategoryGoods data) {
        // The loading drawable shows until the small picture arrives. Glide ties the request to
        // this image view, so binding the view again replaces the earlier request.
        GlideApp.with(holder.image.getContext())
                .load(data.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.title.setText(data.getTitle());

        double subCommission = data.getEstimateMoney();
        // The commission row appears only for a positive estimate; zero or negative hides it with
        // GONE so it takes no space. Example: 3.5 shows the estimate label, the colon string, then
        // the currency symbol and FloatNumberUtil.format(3.5).
        if (subCommission > 0) {
            holder.subCommissionTitle.setText(data.getEstimateMoneyContent() + mContext.getString(R.string.general_page_colon));
            holder.subCommissionContent.setText(FloatNumberUtil.getCurrenySymbol(holder.subCommissionContent.getContext()) + FloatNumberUtil.format(subCommission));
            holder.subCommissionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionLayout.setVisibility(View.GONE);
        }

        String couponFormat = mContext.getString(R.string.index_coupon_content_suffix);
        // The amount is passed as a String, so the format resource needs a string placeholder for
        // it. The coupon text is set even when the coupon is zero.
        String coupon = String.format(couponFormat, String.valueOf(FloatNumberUtil.formatShort(data.getCouponMoney())));
        holder.coupon.setText(coupon);

        holder.price.setPrice(data.getPrice());

        String source = data.getGoodsSrc();
        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string and falls into default. Default clears the flag so an unknown source shows none.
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

        // Both values must be positive, which keeps the division from dividing by zero and hides
        // the label when there is no coupon. Example: coupon 20 on store price 150 gives
        // floor(2000 / 150) = 13, shown as the prefix string then 13%.
        if (data.getStorePrice() > 0 && data.getCouponMoney() > 0) {
            int offFilter = (int) Math.floor((data.getCouponMoney() * 100) / data.getStorePrice());
            String offFormat = mContext.getString(R.string.index_page_salesoff_prefix) + String.valueOf(offFilter) + "%";
            holder.salesOff.setText(offFormat);
            holder.salesOff.setVisibility(View.VISIBLE);
        } else {
            holder.salesOff.setVisibility(View.GONE);
        }
    }


    /**
     * Finds every child view once when the holder is made, so onBindHolder only sets values; the
     * click listener is handed to RvBaseViewHolder unchanged.
     */
    class B2_IndexNavigationBigCouponListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public ImageView source;
        public LinearLayout subCommissionLayout;
        public TextView subCommissionTitle;
        public TextView subCommissionContent;
        public TextView coupon;
        public PriceTextView price;
        public TextView salesOff;


        public B2_IndexNavigationBigCouponListViewHolder(View itemView, innerOnItemClickListener listener) {
            super(itemView, listener);

            title = itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_goods_name);

            image = itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_image);

            source = (ImageView) itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_source);

            subCommissionLayout = itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_subcommission_layout);
            subCommissionTitle = itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_subcommission_title);
            subCommissionContent = itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_subcommission_content);

            coupon = itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_goods_coupon);

            price = itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_goods_price);

            salesOff = (TextView) itemView.findViewById(R.id.b2_index_navigation_bigcoupon_list_cell_salesoff);
        }
    }
}

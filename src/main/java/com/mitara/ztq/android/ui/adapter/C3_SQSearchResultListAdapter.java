/*
 * Lists search-result goods in two row layouts, chosen per item by whether it has a coupon. The
 * base adapter asks onBindItemViewType for each position and uses that type to pick a layout in
 * onCreateView and a holder in onCreateHolder. onBindHolder then sends the row to one of two bind
 * methods. Both fill the image, a title with an optional store flag, the estimated share amount,
 * the store price and sales; only the coupon layout also shows the sale price and coupon amount.
 * Two ImageSpan instances, made once in the constructor, are shared by every flagged title.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.ui.widget.PriceTextView;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.RvBaseExAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class C3_SQSearchResultListAdapter extends RvBaseExAdapter<CategoryGoods, RvBaseViewHolder> {

    /**
     * Row types: NORMAL is for goods with a positive coupon amount, NOCOUPON for all others. The
     * value picks both the layout and the holder class.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_NOCOUPON = 1;

    private final ImageSpan mTaobaoImageSpan;
    private final ImageSpan mTmallImageSpan;

    public C3_SQSearchResultListAdapter(Context context) {
        super(context);
        // ALIGN_BASELINE sets the small store flag on the text baseline, so it lines up with the
        // title words that follow.
        mTaobaoImageSpan = new ImageSpan(context, R.drawable.flag_taobao_small, ImageSpan.ALIGN_BASELINE);
        mTmallImageSpan = new ImageSpan(context, R.drawable.flag_tmall_small, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_NORMAL gets the no-coupon layout.
        if(viewType == VIEW_TYPE_NORMAL) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_c3_search_result_goods_list_normal_cell, parent, false);
        } else {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_c3_search_result_goods_list_nocoupon_cell, parent, false);
        }
    }

    @Override
    public RvBaseViewHolder onCreateHolder(View view, int viewType, RvBaseViewHolder.innerOnItemClickListener listener) {
        // This must take the same branch as onCreateView for a given type, because each holder
        // looks up ids that exist in its own layout. The no-coupon holder has no price or coupon
        // views.
        if(viewType == VIEW_TYPE_NORMAL) {
            return new C3_SQSearchResultListAdapter.SQSearchResultListNormalViewHolder(view, listener);
        } else {
            return new C3_SQSearchResultListAdapter.SQSearchResultListNocouponViewHolder(view, listener);
        }
    }

    @Override
    public void onBindHolder(RvBaseViewHolder holder, int viewType, int position, CategoryGoods item) {
        switch (viewType) {
            case VIEW_TYPE_NORMAL: {
                // Each bind method runs only when the holder class matches, checked separately
                // from the type value.
                if(holder instanceof C3_SQSearchResultListAdapter.SQSearchResultListNormalViewHolder) {
                    onBindNormalHolder((C3_SQSearchResultListAdapter.SQSearchResultListNormalViewHolder)holder, position, item);
                }
            }
            case VIEW_TYPE_NOCOUPON: {
                if(holder instanceof C3_SQSearchResultListAdapter.SQSearchResultListNocouponViewHolder) {
                    onBindNocouponHolder((C3_SQSearchResultListAdapter.SQSearchResultListNocouponViewHolder)holder, position, item);
                }
                break;
            }
        }
    }

    @Override
    public int onBindItemViewType(int position) {
        CategoryGoods goods = mList.get(position);
        // A coupon amount of 0 or less counts as no coupon. For example, couponMoney 5 gives
        // NORMAL and 0 gives NOCOUPON.
        if(goods.getCouponMoney() > 0)
            return VIEW_TYPE_NORMAL;
        return VIEW_TYPE_NOCOUPON;
    }

    private void onBindNormalHolder(C3_SQSearchResultListAdapter.SQSearchResultListNormalViewHolder holder,
                                    int position, CategoryGoods goods) {
        // Glide loads the small picture into the image view and shows the loading drawable until
        // the picture arrives.
        GlideApp.with(holder.image.getContext())
                .load(goods.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        ImageSpan targetSpan = null;
        // The prefix is cleared first because the holder may be recycled from a taobao or tmall
        // row. Only those two source values set a flag and a prefix; any other source, or null,
        // leaves the flag unset and the prefix empty.
        holder.marketPricePrefix.setText("");
        String src = goods.getGoodsSrc();
        if(src != null) {
            switch (src) {
                case "taobao": {
                    targetSpan = mTaobaoImageSpan;
                    holder.marketPricePrefix.setText(R.string.index_price_market_taobao);
                    break;
                }
                case "tmall": {
                    targetSpan = mTmallImageSpan;
                    holder.marketPricePrefix.setText(R.string.index_price_market_tmall);
                    break;
                }
            }
        }

        if(targetSpan != null) {
            // The placeholder word "flag" fills characters 0 to 4 and is drawn as the image span,
            // followed by two spaces as a gap. For example, title "Shoe" becomes "flag  Shoe",
            // with "flag" shown as the store icon.
            SpannableString span = new SpannableString("flag  " + goods.getTitle());
            span.setSpan(targetSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(span);
        } else {
            holder.title.setText(goods.getTitle());
        }

        Context context = holder.sales.getContext();
        // The share line appears only when the estimated amount is positive, as hint text,
        // currency symbol and formatted amount. Otherwise it is hidden with GONE so it takes no
        // space.
        double point = goods.getEstimateMoney();
        if(point > 0) {
            String str = context.getString(R.string.goods_list_page_share_hint) + FloatNumberUtil.getCurrenySymbol(context) + FloatNumberUtil.format(point);
            holder.subCommissionContent.setText(str);
            holder.subCommissionContent.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionContent.setVisibility(View.GONE);
        }

        holder.marketPrice.setPrice(goods.getStorePrice());

        // Sales of 10000 or more are shown in units of 10000 with a suffix, and integer division
        // drops the remainder. For example, 25000 shows "2" plus the suffix, while 9999 shows
        // "9999".
        long sales = goods.getSales() / 10000L;
        if(sales > 0) {
            String str = String.valueOf(sales) + context.getString(R.string.goods_list_page_sales_suffix);
            holder.sales.setText(str);
        } else {
            holder.sales.setText(String.valueOf(goods.getSales()));
        }

        holder.price.setPrice(goods.getPrice());
        // This layout is used only for items with a positive coupon, so the coupon text is made
        // visible on every bind.
        holder.couponContent.setVisibility(View.VISIBLE);

        String couponStr = context.getString(R.string.index_coupon_content_suffix);
        // The suffix string is a format pattern, filled here with the short-formatted coupon
        // amount.
        holder.couponContent.setText(String.format(couponStr, FloatNumberUtil.formatShort(goods.getCouponMoney())));
    }

    /**
     * Follows the same steps as onBindNormalHolder up to sales, but sets no price or coupon, since
     * the no-coupon holder has no such views.
     */
    private void onBindNocouponHolder(C3_SQSearchResultListAdapter.SQSearchResultListNocouponViewHolder holder,
                                    int position, CategoryGoods goods) {
        GlideApp.with(holder.image.getContext())
                .load(goods.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        ImageSpan targetSpan = null;
        holder.marketPricePrefix.setText("");
        String src = goods.getGoodsSrc();
        if(src != null) {
            switch (src) {
                case "taobao": {
                    targetSpan = mTaobaoImageSpan;
                    holder.marketPricePrefix.setText(R.string.index_price_market_taobao);
                    break;
                }
                case "tmall": {
                    targetSpan = mTmallImageSpan;
                    holder.marketPricePrefix.setText(R.string.index_price_market_tmall);
                    break;
                }
            }
        }

        if(targetSpan != null) {
            SpannableString span = new SpannableString("flag  " + goods.getTitle());
            span.setSpan(targetSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(span);
        } else {
            holder.title.setText(goods.getTitle());
        }

        Context context = holder.sales.getContext();
        double point = goods.getEstimateMoney();
        if(point > 0) {
            String str = context.getString(R.string.goods_list_page_share_hint) + FloatNumberUtil.getCurrenySymbol(context) + FloatNumberUtil.format(point);
            holder.subCommissionContent.setText(str);
            holder.subCommissionContent.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionContent.setVisibility(View.GONE);
        }

        holder.marketPrice.setPrice(goods.getStorePrice());

        long sales = goods.getSales() / 10000L;
        if(sales > 0) {
            String str = String.valueOf(sales) + context.getString(R.string.goods_list_page_sales_suffix);
            holder.sales.setText(str);
        } else {
            holder.sales.setText(String.valueOf(goods.getSales()));
        }
    }

    /**
     * Holder for the coupon layout. It looks up every view once, when the row is created,
     * including the price and coupon views the other layout lacks.
     */
    class SQSearchResultListNormalViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public TextView marketPricePrefix;
        public PriceTextView marketPrice;
        public TextView sales;
        public TextView couponContent;
        public PriceTextView price;
        public TextView subCommissionContent;

        public SQSearchResultListNormalViewHolder(View view, innerOnItemClickListener listener) {
            super(view, listener);
            title = view.findViewById(R.id.search_result_goods_list_cell_title);
            image = view.findViewById(R.id.search_result_goods_list_cell_image);
            price = view.findViewById(R.id.search_result_goods_list_cell_price);
            subCommissionContent = view.findViewById(R.id.search_result_goods_list_cell_subcommission_content);
            marketPricePrefix = view.findViewById(R.id.search_result_goods_list_cell_market_price_prefix);
            marketPrice = view.findViewById(R.id.search_result_goods_list_cell_market_price);
            couponContent = view.findViewById(R.id.search_result_goods_list_cell_coupon_content);
            sales = view.findViewById(R.id.search_result_goods_list_cell_sales);
        }
    }

    /**
     * Holder for the no-coupon layout. It uses the same view ids as the coupon holder, so both
     * layouts must carry these ids for the shared fields.
     */
    class SQSearchResultListNocouponViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public TextView marketPricePrefix;
        public PriceTextView marketPrice;
        public TextView sales;
        public TextView subCommissionContent;

        public SQSearchResultListNocouponViewHolder(View view, innerOnItemClickListener listener) {
            super(view, listener);
            title = view.findViewById(R.id.search_result_goods_list_cell_title);
            image = view.findViewById(R.id.search_result_goods_list_cell_image);
            marketPricePrefix = view.findViewById(R.id.search_result_goods_list_cell_market_price_prefix);
            marketPrice = view.findViewById(R.id.search_result_goods_list_cell_market_price);
            sales = view.findViewById(R.id.search_result_goods_list_cell_sales);
            subCommissionContent = view.findViewById(R.id.search_result_goods_list_cell_subcommission_content);
        }
    }

}

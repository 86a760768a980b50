/*
 * Binds goods items into index list cells. Binding puts a source flag inline at the start of the
 * title, adds an optional estimated-money line, a market price, a sales count shortened above ten
 * thousand, the price and a coupon text. The two flag spans are built once in the constructor and
 * reused for every row that needs them.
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
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class B2_IndexGoodsListAdapter extends RvBaseAdapter<CategoryGoods, B2_IndexGoodsListAdapter.B2_IndexGoodsListViewHolder> {

    /**
     * Both spans are created once per adapter and shared by all rows, rather than being rebuilt on
     * every bind.
     */
    private final ImageSpan mTaobaoImageSpan;
    private final ImageSpan mTmallImageSpan;

    public B2_IndexGoodsListAdapter(Context context) {
        super(context);

        // ALIGN_BASELINE lines the flag's bottom up with the text baseline of the title.
        mTaobaoImageSpan = new ImageSpan(context, R.drawable.flag_taobao_small, ImageSpan.ALIGN_BASELINE);
        mTmallImageSpan = new ImageSpan(context, R.drawable.flag_tmall_small, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_b2_index_sub_goods_list_cell, viewGroup, false);
    }

    @Override
    public B2_IndexGoodsListViewHolder onCreateHolder(View view,RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
        return new B2_IndexGoodsListViewHolder(view, mInnerOnItemClickListener);
    }

    @Override
    public void onBindHolder(B2_IndexGoodsListViewHolder viewHolder, int position, CategoryGoods item) {
        GlideApp.with(viewHolder.image.getContext())
                .load(item.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(viewHolder.image);

        // The span stays null for a null or unknown source, so the title is then shown without a
        // flag.
        ImageSpan imageSpan = null;
        String goodsSrc = item.getGoodsSrc();
        if (goodsSrc != null) {
            switch (goodsSrc) {
                case "taobao":
                    imageSpan = mTaobaoImageSpan;
                    break;
                case "tmall":
                    imageSpan = mTmallImageSpan;
                    break;
                default:
            }
        }

        if (imageSpan != null) {
            // For a title "Shoes" the text becomes "flag  Shoes". The first four characters are
            // later covered by the image, and the two spaces leave a gap between the flag and the
            // title.
            SpannableString sp = new SpannableString("flag  " + item.getTitle());
            // Span range 0 to 4 covers exactly the word "flag", so that word is drawn as the image
            // instead of as text.
            sp.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.title.setText(sp);
        } else {
            viewHolder.title.setText(item.getTitle());
        }


        Context context = viewHolder.sales.getContext();

        double subCommission = item.getEstimateMoney();

        // Only a positive estimate shows the line, as hint text followed by the currency symbol
        // and the formatted amount. Otherwise the view is hidden with GONE.
        if(subCommission > 0.00D) {
            String subCommissionText = context.getString(R.string.goods_list_page_share_hint) + FloatNumberUtil.getCurrenySymbol(context) + FloatNumberUtil.format(subCommission);
            viewHolder.subCommissionContent.setText(subCommissionText);
            viewHolder.subCommissionContent.setVisibility(View.VISIBLE);
        } else {
            viewHolder.subCommissionContent.setVisibility(View.GONE);
        }

        // The store price goes to a PriceTextView, which does its own formatting.
        viewHolder.marketPrice.setPrice(item.getStorePrice());

        long sales = item.getSales();
        // Integer division by 10000 shortens large counts. For example, 25000 gives 2, shown as
        // "2" plus the suffix string, while 9999 gives 0 and falls through to showing "9999" as it
        // stands.
        long salesK = sales / 10000;

        if (salesK > 0) {
            String suffix = context.getString(R.string.goods_list_page_sales_suffix);
            viewHolder.sales.setText(String.valueOf(salesK) + suffix);
        } else {
            viewHolder.sales.setText(String.valueOf(sales));
        }

        viewHolder.price.setPrice(item.getPrice());

        // The coupon view is made visible on every bind, so every row shows a coupon text, even
        // when the amount is zero.
        viewHolder.couponContent.setVisibility(View.VISIBLE);
        String couponTips = context.getString(R.string.index_coupon_content_suffix);
        // The coupon amount is shortened by formatShort and then fills the placeholder in the
        // coupon format string.
        viewHolder.couponContent.setText(String.format(couponTips, FloatNumberUtil.formatShort(item.getCouponMoney())));
    }

    class B2_IndexGoodsListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public PriceTextView price;
        public TextView subCommissionContent;
        public PriceTextView marketPrice;
        public TextView couponContent;
        public TextView sales;

        /**
         * The holder caches all seven child views once, so binding only writes to these fields.
         */
        public B2_IndexGoodsListViewHolder(View view, RvBaseViewHolder.innerOnItemClickListener mInnerOnItemClickListener) {
            super(view, mInnerOnItemClickListener);

            title = view.findViewById(R.id.index_goods_list_cell_title);
            image =  view.findViewById(R.id.index_goods_list_cell_image);
            price = view.findViewById(R.id.index_goods_list_cell_price);
            subCommissionContent = view.findViewById(R.id.index_goods_list_cell_subcommission_content);
            marketPrice = view.findViewById(R.id.index_goods_list_cell_market_price);
            couponContent = view.findViewById(R.id.index_goods_list_cell_coupon_content);
            sales = view.findViewById(R.id.index_goods_list_cell_sales);
        }
    }
}

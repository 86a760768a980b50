/*
 * Binds goods items into a list whose title starts with a small source icon drawn by an ImageSpan.
 * The constructor builds the two icon spans once, and they are shared by every bound row.
 * onBindHolder picks a span by the item's source string, together with a matching market-price
 * label, then fills the estimate line, store price, abbreviated sales, current price and coupon
 * text. Only one view type exists, so the viewType and sub values passed in by the extended base
 * adapter do not change the layout.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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

public class B2_IndexSubGoodListAdapter extends RvBaseExAdapter<CategoryGoods, B2_IndexSubGoodListAdapter.IndexGoodsListViewHolder> {

    /**
     * Built once and shared by all titles. ALIGN_BASELINE sets the icon's bottom on the text
     * baseline.
     */
    private final ImageSpan mTaobaoImageSpan;
    private final ImageSpan mTmallImageSpan;

    public B2_IndexSubGoodListAdapter(Context context) {
        super(context);
        mTaobaoImageSpan = new ImageSpan(context, R.drawable.flag_taobao_small, ImageSpan.ALIGN_BASELINE);
        mTmallImageSpan = new ImageSpan(context, R.drawable.flag_tmall_small, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b2_index_sub_goods_list_cell, parent, false);
    }

    @Override
    public IndexGoodsListViewHolder onCreateHolder(View v, int viewType, RvBaseViewHolder.innerOnItemClickListener l) {
        return new IndexGoodsListViewHolder(v, l);
    }

    @Override
    public void onBindHolder(IndexGoodsListViewHolder holder, int position, int sub, CategoryGoods item) {
        GlideApp.with(holder.image.getContext()).load(item.getSmallPic()).placeholder(R.drawable.loading).into(holder.image);

        //标题前面加个平台小图标
        ImageSpan spans = null;
        String goodsSrc = item.getGoodsSrc();
        // The label is cleared before the switch, so a null or unrecognised source leaves it empty
        // instead of keeping the earlier item's text.
        holder.marketPricePrefix.setText("");
        // A null source skips the switch, which would otherwise throw NullPointerException, and
        // leaves spans null so the plain title is used.
        if (goodsSrc != null) {
            switch (goodsSrc) {
                case "taobao":
                    spans = mTaobaoImageSpan;
                    // 淘宝市场价
                    holder.marketPricePrefix.setText(R.string.index_price_market_taobao);
                    break;
                case "tmall":
                    spans = mTmallImageSpan;
                    // 天猫市场价
                    holder.marketPricePrefix.setText(R.string.index_price_market_tmall);
                    break;
            }
        }
        // spans stays null for a null or unrecognised source, so only the two recognised sources
        // get an icon.
        if (spans != null) {
            // the first four characters ("flag") are replaced by the icon
            SpannableString title = new SpannableString("flag  " + item.getTitle());
            title.setSpan(spans, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(title);
        } else {
            holder.title.setText(item.getTitle());
        }
        Context context = holder.sales.getContext();
        double estimateMoney = item.getEstimateMoney();
        // Only a positive estimate shows the line. For 3.2 it reads the share hint, then the
        // currency symbol, then FloatNumberUtil.format(3.2). Zero or below hides it with GONE.
        if (estimateMoney > 0) {
            //分享赚 XX元
            String commissionText = context.getString(R.string.goods_list_page_share_hint) + FloatNumberUtil.getCurrenySymbol(context) + FloatNumberUtil.format(estimateMoney);
            holder.subCommissionContent.setText(commissionText);
            holder.subCommissionContent.setVisibility(View.VISIBLE);
        } else {
            holder.subCommissionContent.setVisibility(View.GONE);
        }
        // 市场价
        holder.marketPrice.setPrice(item.getStorePrice());
        // 销量
        long sales = item.getSales();
        // Integer division abbreviates counts of ten thousand or more. 25600 gives 2 plus the
        // suffix resource, with the remainder dropped, while 9999 prints as 9999. A negative count
        // also gives a quotient not above zero, so it is printed raw.
        if (sales / 10000 > 0) {
            String salesString = String.valueOf(sales / 10000) + context.getString(R.string.goods_list_page_sales_suffix);
            holder.sales.setText(salesString);
        } else {
            holder.sales.setText(String.valueOf(sales));
        }
        // 优惠券
        holder.price.setPrice(item.getPrice());
        holder.couponContent.setVisibility(View.VISIBLE);
        String couponContentSuffix = context.getString(R.string.index_coupon_content_suffix);
        // The shortened coupon amount fills the pattern's placeholder. The pattern must not need a
        // second argument, or String.format throws.
        String couponContent = String.format(couponContentSuffix, FloatNumberUtil.formatShort(item.getCouponMoney()));
        holder.couponContent.setText(couponContent);
    }

    @Override
    public int onBindItemViewType(int position) {
        // Always 0, so every row uses the single inflated layout, and onCreateHolder ignores
        // viewType.
        return 0;
    }

    /**
     * Child views are looked up once per cell. The casts require each id in the layout to carry
     * the declared view type.
     */
    class IndexGoodsListViewHolder extends RvBaseViewHolder {
        public TextView title;
        public TextView sales;
        public PriceTextView price;
        public TextView couponContent;
        public TextView subCommissionContent;
        // 市场价说明字符
        public TextView marketPricePrefix;
        // 市场价
        public PriceTextView marketPrice;
        public ImageView image;

        public IndexGoodsListViewHolder(View itemView, innerOnItemClickListener l) {
            super(itemView, l);
            title = (TextView) itemView.findViewById(R.id.index_goods_list_cell_title);
            image = (ImageView) itemView.findViewById(R.id.index_goods_list_cell_image);
            price = (PriceTextView) itemView.findViewById(R.id.index_goods_list_cell_price);
            subCommissionContent = (TextView) itemView.findViewById(R.id.index_goods_list_cell_subcommission_content);
            marketPricePrefix = (TextView) itemView.findViewById(R.id.index_goods_list_cell_market_price_prefix);
            marketPrice = (PriceTextView) itemView.findViewById(R.id.index_goods_list_cell_market_price);
            couponContent = (TextView) itemView.findViewById(R.id.index_goods_list_cell_coupon_content);
            sales = (TextView) itemView.findViewById(R.id.index_goods_list_cell_sales);
        }
    }
}

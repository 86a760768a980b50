/*
 * Binds the recommended-goods cells on a goods detail page: each CategoryGoods becomes one row
 * showing its picture, a title with an optional source icon, a market-price prefix and price, a
 * sales count, a commission hint and coupon text. The constructor builds two ImageSpans once, and
 * onBindHolder picks one per row from the goods source string. onCreateView inflates the cell,
 * onCreateHolder wraps it in GoodsDetailLikeListViewHolder, which looks up every child view once,
 * and onBindHolder fills those views. Because holders are recycled, each bind resets or hides
 * every view whose content depends on the goods.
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

/**
 * @desc 商品详情页推荐商品列表适配器
 */
public class B3_GoodsDetailLikeListAdapter
        extends RvBaseAdapter<CategoryGoods, B3_GoodsDetailLikeListAdapter.GoodsDetailLikeListViewHolder>
{

    // 标记为淘宝商品
    private final ImageSpan mTaobaoImageSpan;
    // 标记为天猫商品
    private final ImageSpan mTmallImageSpan;

    /**
     * Both spans are built here once from their drawables and shared by every row that shows a
     * flag, rather than being created on each bind.
     */
    public B3_GoodsDetailLikeListAdapter(Context context)
    {
        super(context);

        mTaobaoImageSpan = new ImageSpan(context, R.drawable.flag_taobao_small, ImageSpan.ALIGN_BASELINE);
        mTmallImageSpan = new ImageSpan(context, R.drawable.flag_tmall_small, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType)
    {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView adds the
        // cell itself, while attaching here would return the parent instead of the cell.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_b3_goods_detail_like_list_cell, parent, false);
    }

    @Override
    public GoodsDetailLikeListViewHolder onCreateHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
    {
        return new GoodsDetailLikeListViewHolder(rootView, innerOnItemClickListener);
    }

    @Override
    public void onBindHolder(GoodsDetailLikeListViewHolder holder, int position, CategoryGoods categoryGoods)
    {
        // 加载图片
        GlideApp.with(holder.image.getContext())
                .load(categoryGoods.getSmallPic())
                .placeholder(R.drawable.loading)
                .into(holder.image);

        // 确定来自淘宝还是天猫
        ImageSpan flag = null;
        // A null source skips the switch, since switching on a null String throws. Any value other
        // than "taobao" or "tmall" sets no flag and leaves the prefix text empty.
        String source = categoryGoods.getGoodsSrc();
        // Cleared first so that a recycled holder never keeps the prefix from the row it showed
        // before.
        holder.marketPricePrefix.setText("");
        if (source != null) {
            switch (source) {
                case "taobao":
                    flag = mTaobaoImageSpan;
                    holder.marketPricePrefix.setText(R.string.index_price_market_taobao);
                    break;

                case "tmall":
                    flag = mTmallImageSpan;
                    holder.marketPricePrefix.setText(R.string.index_price_market_tmall);
                    break;
            }
        }

        // 填充标记并设置标题
        if (flag != null) {
            // The four characters "flag" are only a placeholder that the span over 0..4 draws the
            // icon on, and the two spaces separate icon and title. For a title "Shoes" the text is
            // "flag  Shoes", and only "flag" is replaced.
            SpannableString title = new SpannableString("flag  " + categoryGoods.getTitle());
            title.setSpan(flag, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.title.setText(title);
        } else {
            holder.title.setText(categoryGoods.getTitle());
        }

        // 商品佣金
        Context context = holder.sales.getContext();
        double estimateMoney = categoryGoods.getEstimateMoney();
        // Only a positive amount shows the hint, and zero or a negative value hides it. The text
        // is the hint string, then the currency symbol, then the formatted amount.
        if (estimateMoney > 0) {
            // 设置小提示
            String subcommission = context.getString(R.string.goods_list_page_share_hint);
            subcommission += FloatNumberUtil.getCurrenySymbol(context) + FloatNumberUtil.format(estimateMoney);
            holder.subCommissionContent.setText(subcommission);

            // 设置显示
            holder.subCommissionContent.setVisibility(View.VISIBLE);
        } else {
            // Hidden rather than left as is, otherwise a recycled row would show the previous
            // goods' commission.
            holder.subCommissionContent.setVisibility(View.GONE);
        }

        // 商品市场价格
        holder.marketPrice.setPrice(categoryGoods.getStorePrice());

        // 商品销量
        long sales = categoryGoods.getSales();
        // Integer division counts whole units of ten thousand and drops the rest: 25,000 gives 2
        // plus the suffix, 19,999 gives 1, and 9,999 gives 0, so the raw number is shown instead.
        long wanSales = (sales / 10000);
        if (wanSales > 0) {
            String salesFormat = String.valueOf(wanSales) + context.getString(R.string.goods_list_page_sales_suffix);
            holder.sales.setText(salesFormat);
        } else {
            holder.sales.setText(String.valueOf(sales));
        }

        // 商品价格
        holder.price.setPrice(categoryGoods.getPrice());

        // 显示优惠券
        holder.couponContent.setVisibility(View.VISIBLE);

        // 设置优惠券内容
        String couponStringFormat = context.getString(R.string.index_coupon_content_suffix);
        // The coupon money, shortened by formatShort, fills the placeholder in the format string;
        // the coupon view is made visible on every bind, even when that amount is zero.
        holder.couponContent.setText(String.format(couponStringFormat, FloatNumberUtil.formatShort(categoryGoods.getCouponMoney())));

    }

    /**
     * Holds the cell's views, found once when the holder is created so that each bind only sets
     * their content.
     */
    class GoodsDetailLikeListViewHolder extends RvBaseViewHolder
    {

        // 图片
        public ImageView image;
        // 标题
        public TextView title;
        // 商品优惠卷提示
        public TextView couponContent;
        // 商品价格
        public PriceTextView price;
        // 商品佣金提示
        public TextView subCommissionContent;
        // 商品市场价格前缀
        public TextView marketPricePrefix;
        // 商品市场价格
        public PriceTextView marketPrice;
        // 商品销量
        public TextView sales;

        public GoodsDetailLikeListViewHolder(View rootView, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener)
        {
            super(rootView, innerOnItemClickListener);

            title = (TextView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_goods_name);
            image = (ImageView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_image);
            couponContent = (TextView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_goods_coupon);
            price = (PriceTextView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_goods_price);
            subCommissionContent = (TextView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_subcommission_content);
            marketPricePrefix = (TextView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_goods_marketprice_prefix);
            marketPrice = (PriceTextView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_goods_marketprice);
            sales = (TextView) rootView.findViewById(R.id.b3_goods_detail_like_list_cell_cell_sales);
        }
    }
}

/*
 * Binds favorite goods items into list cells. The adapter inflates the cell layout and wraps it in
 * a holder that looks up each child view once. Binding then fills in the picture, name, coupon,
 * market price, current price and source flag. Each optional part is set on both branches of its
 * condition, because a recycled holder keeps whatever the previous item left in its views.
 */
package com.mitara.ztq.android.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.FavoriteGoodsItem;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

/**
 * A6 favorite list adapter
 *
 */
public class A6_FavoriteListAdpater extends RvBaseAdapter<FavoriteGoodsItem, A6_FavoriteListAdpater.A6_FavoriteListViewHolder> {

    public A6_FavoriteListAdpater(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_a6_favorite_list_cell, viewGroup, false);
    }

    @Override
    public A6_FavoriteListViewHolder onCreateHolder(View view,RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener) {
        return new A6_FavoriteListViewHolder(view,innerOnItemClickListener);
    }

    @Override
    public void onBindHolder(A6_FavoriteListViewHolder viewHolder, int position, FavoriteGoodsItem item) {
        // Glide loads the goods picture into the cell image and shows the loading drawable until
        // the picture arrives.
        GlideApp.with(viewHolder.image.getContext())
                .load("" + item.getGoodsPic())
                .placeholder(R.drawable.loading)
                .into(viewHolder.image);

        viewHolder.title.setText(item.getGoodsName());

        Context context = viewHolder.couponContent.getContext();
        // Only a positive coupon amount is shown. INVISIBLE rather than GONE keeps the coupon's
        // space, so the rest of the cell does not shift between rows with and without a coupon.
        if (item.getGoodsCouponMoney() > 0) {
            viewHolder.couponContent.setVisibility(View.VISIBLE);
            // The string resource is used as a format pattern, and the coupon amount formatted by
            // FloatNumberUtil fills its placeholder.
            String content = context.getString(R.string.index_coupon_content_suffix);
            viewHolder.couponContent.setText(String.format(content, FloatNumberUtil.format(item.getGoodsCouponMoney())));
        } else {
            viewHolder.couponContent.setVisibility(View.INVISIBLE);
        }

        // The market price text is the market label string followed by the amount that
        // FloatNumberUtil.formatPrice formats with the view's context.
        String marketPrice = context.getString(R.string.index_price_market) + FloatNumberUtil.formatPrice(viewHolder.marketPrice.getContext(), item.getGoodsMarketPrice());
        viewHolder.marketPrice.setText(marketPrice);
        // The current price is the currency symbol joined to the formatted amount, for example
        // symbol plus "12.5" for a price of 12.5.
        viewHolder.price.setText(FloatNumberUtil.getCurrenySymbol(viewHolder.price.getContext()) + FloatNumberUtil.format(item.getGoodsPrice()));

        // A null goods source takes the default branch, as an unknown one does.
        switch (item.getGoodsSrc() == null ? "" : item.getGoodsSrc()) {
            case "taobao":
                viewHolder.marketFlag.setImageResource(R.drawable.flag_taobao);
                break;
            case "tmall":
                viewHolder.marketFlag.setImageResource(R.drawable.flag_tmall);
                break;
            // Clearing the drawable stops a recycled holder from keeping the previous row's flag.
            default:
                viewHolder.marketFlag.setImageDrawable(null);
        }
    }

    class A6_FavoriteListViewHolder extends RvBaseViewHolder {

        public ImageView image;
        public TextView title;
        public TextView priceSuffix;
        public TextView price;
        public TextView marketPrice;
        public TextView couponContent;
        public ImageView marketFlag;
        public A6_FavoriteListViewHolder(View view, RvBaseViewHolder.innerOnItemClickListener innerOnItemClickListener) {
            super(view, innerOnItemClickListener);

            title = view.findViewById(R.id.favorite_list_cell_title);
            image =  view.findViewById(R.id.favorite_list_cell_image);
            price = view.findViewById(R.id.favorite_list_cell_price);
            marketPrice = view.findViewById(R.id.favorite_list_cell_market_price);
            // setFlags replaces the paint's flags with anti-aliasing plus strike-through, so the
            // market price is drawn crossed out. Setting this once per holder covers every later
            // bind, because the paint stays with the view.
            marketPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            couponContent = view.findViewById(R.id.favorite_list_cell_coupon_content);
            marketFlag = view.findViewById(R.id.favorite_list_cell_market_flag);
        }
    }
}

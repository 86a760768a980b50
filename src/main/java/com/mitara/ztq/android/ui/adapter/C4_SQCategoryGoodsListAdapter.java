/*
 * Shows category goods in cells that all use one layout. onBindHolder fills each cell from a
 * CategoryGoods item: picture, title, price split into currency symbol, number and suffix, a
 * struck-through store price, the coupon amount and how many coupons were taken.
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
import com.mitara.ztq.android.model.CategoryGoods;
import com.mitara.ztq.android.util.FloatNumberUtil;
import com.mitara.ztq.android.util.RvBaseAdapter;
import com.mitara.ztq.android.util.RvBaseViewHolder;

public class C4_SQCategoryGoodsListAdapter extends RvBaseAdapter<CategoryGoods, C4_SQCategoryGoodsListAdapter.SQCategoryGoodsListViewHolder> {

    public C4_SQCategoryGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View onCreateView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_c4_sq_goods_list_cell, parent, false);
    }

    @Override
    public SQCategoryGoodsListViewHolder onCreateHolder(View view, RvBaseViewHolder.innerOnItemClickListener listener) {
        return new SQCategoryGoodsListViewHolder(view, listener);
    }

    @Override
    public void onBindHolder(SQCategoryGoodsListViewHolder holder, int position, CategoryGoods item) {
        GlideApp.with(holder.image.getContext())
                .load(item.getSmallPic() + "")
                .placeholder(R.drawable.loading)
                .into(holder.image);

        holder.title.setText(item.getTitle());
        holder.pricePrefix.setText(FloatNumberUtil.getCurrenySymbol(holder.pricePrefix.getContext()));
        holder.price.setText(FloatNumberUtil.format(item.getPrice()));
        holder.marketPrice.setText(FloatNumberUtil.formatPrice(holder.marketPrice.getContext(), item.getStorePrice()));

        Context context = holder.priceSuffix.getContext();
        holder.priceSuffix.setText(context.getString(R.string.index_price_suffix));

        String couponFormat = context.getString(R.string.index_coupon_content_suffix2);
        holder.couponContent.setText(String.format(couponFormat, FloatNumberUtil.format(item.getCouponMoney())));

        String gottenFormat = context.getString(R.string.index_coupon_gotten_suffix2);
        // Coupons taken is the total minus the remaining count. For example, 100 total with 40
        // left shows 60.
        holder.gottenContent.setText(String.format(gottenFormat, String.valueOf(item.getCouponTotal() - item.getCouponSurplus())));
    }

    class SQCategoryGoodsListViewHolder extends RvBaseViewHolder {

        public TextView title;
        public ImageView image;
        public TextView marketPrice;
        public TextView couponContent;
        public TextView gottenContent;
        public TextView pricePrefix;
        public TextView price;
        public TextView priceSuffix;

        public SQCategoryGoodsListViewHolder(View view, innerOnItemClickListener listener) {
            super(view, listener);

            title = view.findViewById(R.id.goods_title);
            image = view.findViewById(R.id.goods_image);
            pricePrefix = view.findViewById(R.id.goods_price_prefix);
            price = view.findViewById(R.id.goods_price);
            priceSuffix = view.findViewById(R.id.goods_price_suffix);
            marketPrice = view.findViewById(R.id.goods_market_price);
            // Set once when the holder is made, since the paint flags stay on the view across
            // rebinds. setFlags replaces all flags, so anti-aliasing is passed again alongside
            // strike-through.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            couponContent = view.findViewById(R.id.goods_coupon_content);
            gottenContent = view.findViewById(R.id.goods_gotten_content);
        }
    }
}

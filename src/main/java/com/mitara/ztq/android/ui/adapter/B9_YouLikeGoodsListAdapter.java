/*
 * Binds each CategoryGoods into one cell layout: thumbnail, title with an optional source flag,
 * market price with prefix, a share-earning line, sales, price and coupon text. The two flag spans
 * are made once in the constructor and shared by every row. onBindItemViewType always returns 0,
 * so one holder type serves all rows.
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

public class B9_YouLikeGoodsListAdapter extends
    RvBaseExAdapter<CategoryGoods, B9_YouLikeGoodsListAdapter.B9_YouLikeGoodsListViewHolder> {
  /**
   * Each span is built once, and the same instance is set on the title of every row from that
   * source.
   */
  private final ImageSpan mTaobaoImageSpan;
  private final ImageSpan mTmallImageSpan;

  public B9_YouLikeGoodsListAdapter(Context context) {
    super(context);
    mTaobaoImageSpan = new ImageSpan(context, R.drawable.flag_taobao_small, ImageSpan.ALIGN_BASELINE);
    mTmallImageSpan = new ImageSpan(context, R.drawable.flag_tmall_small, ImageSpan.ALIGN_BASELINE);
  }

  @Override
  public View onCreateView(ViewGroup parent, int viewType) {
    return LayoutInflater.from(parent.getContext()).inflate(
        R.layout.layout_b9_you_like_goods_list_cell, parent, false);
  }

  @Override
  public B9_YouLikeGoodsListViewHolder onCreateHolder(View view, int viewType,
      RvBaseViewHolder.innerOnItemClickListener itemClickListener) {
    return new B9_YouLikeGoodsListViewHolder(view, itemClickListener);
  }

  @Override
  public void onBindHolder(B9_YouLikeGoodsListViewHolder holder, int viewType, int position,
      CategoryGoods data) {
      GlideApp.with(holder.image.getContext())
          .load(data.getSmallPic())
          .placeholder(R.drawable.loading)
          .into(holder.image);
    ImageSpan imageSpan = null;
    String source = data.getGoodsSrc();
    // Only "taobao" and "tmall" get a flag and a market price prefix. A null or other source
    // leaves the title plain and the prefix empty.
    holder.marketPricePrefix.setText("");
    if (source != null) {
      switch (source) {
        case "taobao":
          imageSpan = mTaobaoImageSpan;
          holder.marketPricePrefix.setText(R.string.index_price_market_taobao);
          break;
        case "tmall":
          imageSpan = mTmallImageSpan;
          holder.marketPricePrefix.setText(R.string.index_price_market_tmall);
        default:
          break;
      }
    }
    if (imageSpan != null) {
      // The image span covers indices 0 to 4 (end exclusive), so it draws over the word "flag",
      // and the two spaces keep the title apart from the icon. Example: title "Cup" becomes "flag
      // Cup" with the icon in place of "flag".
      SpannableString ss = new SpannableString("flag  " + data.getTitle());
      ss.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.title.setText(ss);
    } else {
      holder.title.setText(data.getTitle());
    }
    //分享赚
    Context context = holder.sales.getContext();
    double estimateMoney = data.getEstimateMoney();
    // The share line shows only for a positive estimate, as label, then currency symbol, then
    // formatted amount. A zero or negative estimate hides it with GONE, so it takes no space.
    if (estimateMoney > 0) {
      int shareMontiorHitId = R.string.goods_list_page_share_hint;
      String hit = context.getString(shareMontiorHitId) + FloatNumberUtil.getCurrenySymbol(context)+
              FloatNumberUtil.format(estimateMoney);
      holder.subCommissionContent.setText(hit);
      holder.subCommissionContent.setVisibility(View.VISIBLE);
    } else {
      holder.subCommissionContent.setVisibility(View.GONE);
    }
    //市场价
    holder.marketPrice.setPrice(data.getStorePrice());
    //销量
    long sales = data.getSales();
    // Integer division: 25000 shows as 2 plus the suffix, 9999 stays "9999", and 19999 shows as 1
    // because the remainder is dropped.
    long salesUnit = sales / 10000;
    if (salesUnit > 0) {
      String salesStr =
          String.valueOf(salesUnit) + context.getString(R.string.goods_list_page_sales_suffix);
      holder.sales.setText(salesStr);
    } else {
      holder.sales.setText(String.valueOf(sales));
    }
    //价格
    holder.price.setPrice(data.getPrice());
    //coupon
    holder.couponContent.setVisibility(View.VISIBLE);
    // The suffix string is a format pattern, and the short-formatted coupon amount is placed into
    // it. The coupon view is made visible again on each bind.
    String couponContentSuffix = context.getString(R.string.index_coupon_content_suffix);
    holder.couponContent.setText(
        String.format(couponContentSuffix, FloatNumberUtil.formatShort(data.getCouponMoney())));
  }

  @Override
  public int onBindItemViewType(int position) {
    return 0;
  }

  public static class B9_YouLikeGoodsListViewHolder extends RvBaseViewHolder {
    public TextView title;
    public ImageView image;
    public TextView couponContent;
    public PriceTextView price;
    public TextView subCommissionContent;
    public TextView marketPricePrefix;
    public PriceTextView marketPrice;
    public TextView sales;

    public B9_YouLikeGoodsListViewHolder(View view,
        innerOnItemClickListener itemClickListener) {
      super(view, itemClickListener);
      title = view.findViewById(R.id.b9_you_like_goods_list_cell_goods_name);
      image = view.findViewById(R.id.b9_you_like_goods_list_cell_image);
      couponContent = view.findViewById(R.id.b9_you_like_goods_list_cell_goods_coupon);
      price = view.findViewById(R.id.b9_you_like_goods_list_cell_goods_price);
      subCommissionContent = view.findViewById(R.id.b9_you_like_goods_list_cell_subcommission_content);
      marketPricePrefix = view.findViewById(R.id.b9_you_like_goods_list_cell_goods_marketprice_prefix);
      marketPrice = view.findViewById(R.id.b9_you_like_goods_list_cell_goods_marketprice);
      sales = view.findViewById(R.id.b9_you_like_goods_list_cell_cell_sales);
    }
  }
}

/*
 * Binds the goods detail screen's views to the fields of a B3_GoodsDetailActivity and releases
 * them again. The constructor looks up every view by resource id under one root view and writes it
 * into the matching activity field. unbind nulls those same fields and the stored target. The
 * lookups only succeed once the activity's layout is in place, so the binding must be created
 * after the content view is set. unbind may run only once per binding.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.BannerView;
import com.mitara.ztq.android.ui.widget.GoodsDetailCouponView;
import com.mitara.ztq.android.ui.widget.PriceTextView;
import com.mitara.ztq.android.ui.widget.UIDetailTitleView;
import com.mitara.ztq.android.ui.widget.UIOrderBroadcast;

public class B3_GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written. Once it is null, the bindings count as cleared, and unbind
   * checks exactly that before doing anything.
   */
  private B3_GoodsDetailActivity target;

  @UiThread
  public B3_GoodsDetailActivity_ViewBinding(B3_GoodsDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched in the whole
    // view hierarchy of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public B3_GoodsDetailActivity_ViewBinding(B3_GoodsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the tree, and the quoted field description goes
    // into that error. A layout that drops any of these ids therefore fails here at bind time
    // rather than later with a null field. mNetworkFailedView is taken as a plain View with no
    // cast, so any view class may carry that id.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    // The AsType lookups also cast to the given class, so a view of another type under the id
    // makes binding throw instead of storing a wrong object.
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.goods_detail_scrollview, "field 'mScrollView'", NestedScrollView.class);
    // Like mNetworkFailedView, mContentMain is bound without a type, so the layout element under
    // this id may be any View.
    target.mContentMain = Utils.findRequiredView(source, R.id.goods_detail_main, "field 'mContentMain'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.goods_detail_titlebar_layout, "field 'mTitleView'", UIDetailTitleView.class);
    // The three page layouts are only located here. The binding stores references and attaches no
    // listeners or other behavior to them.
    target.mIndexPage = Utils.findRequiredViewAsType(source, R.id.goods_detail_index_page, "field 'mIndexPage'", LinearLayout.class);
    target.mIntroductionPage = Utils.findRequiredViewAsType(source, R.id.goods_detail_introduction_page, "field 'mIntroductionPage'", LinearLayout.class);
    target.mLikePage = Utils.findRequiredViewAsType(source, R.id.goods_detail_like_page, "field 'mLikePage'", LinearLayout.class);
    target.mOrderBroadcastView = Utils.findRequiredViewAsType(source, R.id.goods_detail_order_broadcast, "field 'mOrderBroadcastView'", UIOrderBroadcast.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.goods_detail_image_banner, "field 'mBannerView'", BannerView.class);
    target.mGoodsSubcommissionLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_subcommission_layout, "field 'mGoodsSubcommissionLayout'", LinearLayout.class);
    target.mGoodsSubcommissionContent = Utils.findRequiredViewAsType(source, R.id.goods_detail_subcommission_content, "field 'mGoodsSubcommissionContent'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.goods_detail_name, "field 'mGoodsName'", TextView.class);
    target.mGoodsPricePrefix = Utils.findRequiredViewAsType(source, R.id.goods_detail_price_prefix, "field 'mGoodsPricePrefix'", TextView.class);
    // mGoodsPrice, and mFooterBuyMainPrice further down, must be PriceTextView instances in the
    // layout; a plain TextView under either id fails the cast.
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_price, "field 'mGoodsPrice'", PriceTextView.class);
    target.mGoodsSales = Utils.findRequiredViewAsType(source, R.id.goods_detail_sales, "field 'mGoodsSales'", TextView.class);
    // This field requires the custom GoodsDetailCouponView class under the coupon content id, so
    // replacing it in the layout with a standard view breaks binding.
    target.mGoodsCouponView = Utils.findRequiredViewAsType(source, R.id.goods_detail_coupon_info_content, "field 'mGoodsCouponView'", GoodsDetailCouponView.class);
    // The seller block binds a container, two ImageViews and three content/evaluation TextView
    // pairs for goods, service and logistics. Each field is independent, so adding one means
    // adding both a lookup here and a matching null in unbind.
    target.mSellerInfoLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_layout, "field 'mSellerInfoLayout'", LinearLayout.class);
    target.mSellerInfoIcon = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_icon, "field 'mSellerInfoIcon'", ImageView.class);
    target.mSellerInfoName = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_name, "field 'mSellerInfoName'", TextView.class);
    target.mSellerInfoSource = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_source, "field 'mSellerInfoSource'", ImageView.class);
    target.mSellerInfoGoodsContent = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_goods_content, "field 'mSellerInfoGoodsContent'", TextView.class);
    target.mSellerInfoGoodsEvaluation = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_goods_evaluation, "field 'mSellerInfoGoodsEvaluation'", TextView.class);
    target.mSellerInfoServiceContent = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_service_content, "field 'mSellerInfoServiceContent'", TextView.class);
    target.mSellerInfoServiceEvaluation = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_service_evaluation, "field 'mSellerInfoServiceEvaluation'", TextView.class);
    target.mSellerInfoLogisticsContent = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_logistics_content, "field 'mSellerInfoLogisticsContent'", TextView.class);
    target.mSellerInfoLogisticsEvaluation = Utils.findRequiredViewAsType(source, R.id.goods_detail_seller_info_logistics_evaluation, "field 'mSellerInfoLogisticsEvaluation'", TextView.class);
    target.mGoodsRecommendContent = Utils.findRequiredViewAsType(source, R.id.goods_detail_recommend_content, "field 'mGoodsRecommendContent'", TextView.class);
    target.mGoodsIntroduction = Utils.findRequiredViewAsType(source, R.id.goods_detail_introduction_layout, "field 'mGoodsIntroduction'", LinearLayout.class);
    target.mGoodsIntroductionExpandedLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_introduction_expanded_layout, "field 'mGoodsIntroductionExpandedLayout'", LinearLayout.class);
    // Both RecyclerViews, this one and mLikeRecyclerView, are only located here; layout managers
    // and adapters are left for the activity to set.
    target.mIntroductionRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_detail_introduction_list, "field 'mIntroductionRecyclerView'", RecyclerView.class);
    target.mFooterMainView = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_main, "field 'mFooterMainView'", LinearLayout.class);
    // Footer containers and their children are looked up separately in the whole root, for example
    // mFooterShare and mFooterShareText. Their nesting in the layout is therefore never checked,
    // only that each id exists with the right class.
    target.mFooterBuyMain = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_buy, "field 'mFooterBuyMain'", FrameLayout.class);
    target.mFooterBuyMainPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_buy_price, "field 'mFooterBuyMainPrice'", PriceTextView.class);
    target.mFooterShare = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_share, "field 'mFooterShare'", FrameLayout.class);
    target.mFooterShareText = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_share_text, "field 'mFooterShareText'", TextView.class);
    target.mFooterFavorite = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_favorite, "field 'mFooterFavorite'", LinearLayout.class);
    target.mFooterFavoriteIcon = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_favorite_icon, "field 'mFooterFavoriteIcon'", ImageView.class);
    target.mFooterFavoriteText = Utils.findRequiredViewAsType(source, R.id.goods_detail_footer_favorite_text, "field 'mFooterFavoriteText'", TextView.class);
    target.mListLikeLayout = Utils.findRequiredViewAsType(source, R.id.goods_detail_list_like_layout, "field 'mListLikeLayout'", LinearLayout.class);
    target.mLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_detail_list_like, "field 'mLikeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the lines below can still
    // reach the activity.
    B3_GoodsDetailActivity target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored reference ends this binding's hold on the activity; it is also what
    // makes any later unbind fail at the check above.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order, so the activity no
    // longer holds the views after unbinding. A field added to the constructor needs a matching
    // line in this list.
    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mScrollView = null;
    target.mContentMain = null;
    target.mTitleView = null;
    target.mIndexPage = null;
    target.mIntroductionPage = null;
    target.mLikePage = null;
    target.mOrderBroadcastView = null;
    target.mBannerView = null;
    target.mGoodsSubcommissionLayout = null;
    target.mGoodsSubcommissionContent = null;
    target.mGoodsName = null;
    target.mGoodsPricePrefix = null;
    target.mGoodsPrice = null;
    target.mGoodsSales = null;
    target.mGoodsCouponView = null;
    target.mSellerInfoLayout = null;
    target.mSellerInfoIcon = null;
    target.mSellerInfoName = null;
    target.mSellerInfoSource = null;
    target.mSellerInfoGoodsContent = null;
    target.mSellerInfoGoodsEvaluation = null;
    target.mSellerInfoServiceContent = null;
    target.mSellerInfoServiceEvaluation = null;
    target.mSellerInfoLogisticsContent = null;
    target.mSellerInfoLogisticsEvaluation = null;
    target.mGoodsRecommendContent = null;
    target.mGoodsIntroduction = null;
    target.mGoodsIntroductionExpandedLayout = null;
    target.mIntroductionRecyclerView = null;
    target.mFooterMainView = null;
    target.mFooterBuyMain = null;
    target.mFooterBuyMainPrice = null;
    target.mFooterShare = null;
    target.mFooterShareText = null;
    target.mFooterFavorite = null;
    target.mFooterFavoriteIcon = null;
    target.mFooterFavoriteText = null;
    target.mListLikeLayout = null;
    target.mLikeRecyclerView = null;
  }
}

/*
 * Looks up each view of the index fragment's layout by its resource id and stores it in the
 * matching field of a B2_IndexFragment, then clears those fields again on unbind. The constructor
 * needs the layout's root view to exist already. After unbind, every view field it set on the
 * fragment is null. Each lookup carries a text naming the field, and the lookup helper puts that
 * text into its error when a required view is absent or of the wrong type.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.AdvancedBannerView;
import com.mitara.ztq.android.ui.widget.IndexNavigationCardView;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.TopLineView;

/**
 * Implements Unbinder, so the owner keeps this object after binding and calls unbind when the view
 * hierarchy goes away.
 */
public class B2_IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until the first unbind, and it
   * being null is what marks the bindings as cleared.
   */
  private B2_IndexFragment target;

  /**
   * Fills every bound field of target from views found under source. A missing required id or a
   * view of the wrong class stops binding with an exception, so the layout must contain all of
   * these ids.
   */
  @UiThread
  public B2_IndexFragment_ViewBinding(B2_IndexFragment target, View source) {
    this.target = target;

    // rootView and mNetworkFailedView are looked up as plain View with no cast. The other fields
    // are checked against, and cast to, the class given with them.
    target.rootView = Utils.findRequiredView(source, R.id.b2_index_root, "field 'rootView'");
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mButtonReload = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mButtonReload'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b2_index_srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.b2_index_banner, "field 'mBannerView'", AdvancedBannerView.class);
    target.mIndexNavigationCardViewLayout = Utils.findRequiredViewAsType(source, R.id.b2_index_navigation_card_view_layout, "field 'mIndexNavigationCardViewLayout'", LinearLayout.class);
    target.mIndexNavigationCardView = Utils.findRequiredViewAsType(source, R.id.b2_index_navigation_card_view, "field 'mIndexNavigationCardView'", IndexNavigationCardView.class);
    target.mIndexSologanLayout = Utils.findRequiredViewAsType(source, R.id.b2_index_sologan_layout, "field 'mIndexSologanLayout'", LinearLayout.class);
    target.mSologanImageLeft = Utils.findRequiredViewAsType(source, R.id.b2_index_sologan_left, "field 'mSologanImageLeft'", ImageView.class);
    target.mSologanImageRight = Utils.findRequiredViewAsType(source, R.id.b2_index_sologan_right, "field 'mSologanImageRight'", ImageView.class);
    target.mTopLineLayout = Utils.findRequiredViewAsType(source, R.id.b2_index_topline_layout, "field 'mTopLineLayout'", LinearLayout.class);
    target.mTopLineView = Utils.findRequiredViewAsType(source, R.id.b2_index_topline_view, "field 'mTopLineView'", TopLineView.class);
    target.mRecommendListLayout = Utils.findRequiredViewAsType(source, R.id.b2_index_recommend_list_layout, "field 'mRecommendListLayout'", LinearLayout.class);
    target.mRecommendListMoreButton = Utils.findRequiredViewAsType(source, R.id.b2_index_recommend_list_more, "field 'mRecommendListMoreButton'", ImageView.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.b2_index_recommend_list_view, "field 'mRecommendRecyclerView'", RecyclerView.class);
    target.mPopularListLayout = Utils.findRequiredViewAsType(source, R.id.b2_index_popular_list_layout, "field 'mPopularListLayout'", LinearLayout.class);
    target.mPopularListMoreButton = Utils.findRequiredViewAsType(source, R.id.b2_index_popular_list_more, "field 'mPopularListMoreButton'", ImageView.class);
    target.mPopularRecyclerView = Utils.findRequiredViewAsType(source, R.id.b2_index_popular_list_view, "field 'mPopularRecyclerView'", RecyclerView.class);
    target.mRedPacketView = Utils.findRequiredViewAsType(source, R.id.b2_index_redpacket, "field 'mRedPacketView'", ImageView.class);
  }

  /**
   * Nulls every field the constructor set, so the fragment no longer holds views of a torn-down
   * layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    B2_IndexFragment target = this.target;
    // A second call finds target null and throws, so unbind may be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared from a local copy before the view fields are nulled, so the guard above
    // trips on any later call.
    this.target = null;

    target.rootView = null;
    target.mNetworkFailedView = null;
    target.mButtonReload = null;
    target.mSwipeRefreshLayout = null;
    target.mBannerView = null;
    target.mIndexNavigationCardViewLayout = null;
    target.mIndexNavigationCardView = null;
    target.mIndexSologanLayout = null;
    target.mSologanImageLeft = null;
    target.mSologanImageRight = null;
    target.mTopLineLayout = null;
    target.mTopLineView = null;
    target.mRecommendListLayout = null;
    target.mRecommendListMoreButton = null;
    target.mRecommendRecyclerView = null;
    target.mPopularListLayout = null;
    target.mPopularListMoreButton = null;
    target.mPopularRecyclerView = null;
    target.mRedPacketView = null;
  }
}

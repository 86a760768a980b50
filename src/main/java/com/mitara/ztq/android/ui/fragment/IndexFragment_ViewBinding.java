/*
 * Binds IndexFragment's fourteen view fields to the views with matching ids in an inflated layout,
 * and clears them again. The constructor looks each id up in source and stores the view on the
 * target, failing with the field name in the message if a required view is missing; unbind nulls
 * the same fourteen fields and forgets the target, so it can run only once per binding.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.BannerView;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.NavigationCardView;

public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks this binding as released.
   */
  private IndexFragment target;

  /**
   * Runs on the main thread after the fragment's layout has been inflated into source.
   */
  @UiThread
  public IndexFragment_ViewBinding(IndexFragment target, View source) {
    this.target = target;

    // The two plain View fields use findRequiredView, which checks only that the id exists; the
    // others also cast to the field's class and fail if the view has another type.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mHeaderView'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.apl_head, "field 'mAppBar'", AppBarLayout.class);
    target.mButtonSearch = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mButtonSearch'", ImageButton.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mTabDivider = Utils.findRequiredView(source, R.id.tabs_divider, "field 'mTabDivider'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BannerView.class);
    target.mNavigationLayout = Utils.findRequiredViewAsType(source, R.id.navigation_layout, "field 'mNavigationLayout'", LinearLayout.class);
    target.mNavigationRanking = Utils.findRequiredViewAsType(source, R.id.navigation_ranking, "field 'mNavigationRanking'", NavigationCardView.class);
    target.mNavigationLowCost = Utils.findRequiredViewAsType(source, R.id.navigation_lowcost, "field 'mNavigationLowCost'", NavigationCardView.class);
    target.mPartnerLayout = Utils.findRequiredViewAsType(source, R.id.partner_layout, "field 'mPartnerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind throws instead of silently doing nothing; clearing target before the fields
    // makes any later call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mSwipeRefreshLayout = null;
    target.mHeaderView = null;
    target.mAppBar = null;
    target.mButtonSearch = null;
    target.mTabLayout = null;
    target.mTabDivider = null;
    target.mViewPager = null;
    target.mBannerView = null;
    target.mNavigationLayout = null;
    target.mNavigationRanking = null;
    target.mNavigationLowCost = null;
    target.mPartnerLayout = null;
  }
}

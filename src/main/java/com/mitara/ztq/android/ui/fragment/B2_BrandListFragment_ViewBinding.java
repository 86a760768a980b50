/*
 * Binds the fragment's view fields to views found by id under a source root view, and clears them
 * again on unbind. The constructor runs on the UI thread once the layout is inflated. Each lookup
 * goes through ButterKnife's Utils, which fails with the quoted field description if an id is
 * missing or its view has the wrong type. A binding can be unbound only once.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.BrandBannerView;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;

public class B2_BrandListFragment_ViewBinding implements Unbinder {
  private B2_BrandListFragment target;

  @UiThread
  public B2_BrandListFragment_ViewBinding(B2_BrandListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the given class; mStatusBar below uses findRequiredView
    // because its field is a plain View.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mRootCl = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mRootCl'", CoordinatorLayout.class);
    target.mBrandsRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_brands_recommend, "field 'mBrandsRecommendRecyclerView'", RecyclerView.class);
    target.mBrandsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_brands_list, "field 'mBrandsRecyclerView'", RecyclerView.class);
    target.mBackIb = Utils.findRequiredViewAsType(source, R.id.brands_ib_back, "field 'mBackIb'", ImageButton.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.brands_input_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.brands_titlebar, "field 'mToolBar'", Toolbar.class);
    target.mNetworkTipVs = Utils.findRequiredViewAsType(source, R.id.vs_network_tip, "field 'mNetworkTipVs'", ViewStub.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.brand_banner, "field 'mBannerView'", BrandBannerView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.b2_brands_header, "field 'mHeaderView'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.b2_brands_apl_head, "field 'mAppBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B2_BrandListFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before the fields are nulled, so this binding no longer
    // holds the fragment.
    this.target = null;

    // Every bound field becomes null here, so the fragment must not touch these views until a new
    // binding is made.
    target.mSwipeRefreshLayout = null;
    target.mRootCl = null;
    target.mBrandsRecommendRecyclerView = null;
    target.mBrandsRecyclerView = null;
    target.mBackIb = null;
    target.mSearchLayout = null;
    target.mStatusBar = null;
    target.mToolBar = null;
    target.mNetworkTipVs = null;
    target.mBannerView = null;
    target.mHeaderView = null;
    target.mAppBar = null;
  }
}

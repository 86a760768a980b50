/*
 * Binds nine view fields of an E2_UltraLowCostFragment to views found by id under a root view, and
 * clears them again on unbind. The constructor looks up each id with Butterknife's Utils helpers,
 * which fail if a required view is missing or has the wrong type. It keeps the fragment in target
 * until unbind is called.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.LowCostSubCategoryView;

public class E2_UltraLowCostFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value means the bindings are already cleared.
   */
  private E2_UltraLowCostFragment target;

  @UiThread
  public E2_UltraLowCostFragment_ViewBinding(E2_UltraLowCostFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    // Bound as a plain View with no cast, because only its id is needed, not a specific widget
    // type.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.apl_head, "field 'mAppBar'", AppBarLayout.class);
    target.mSubCategoryView = Utils.findRequiredViewAsType(source, R.id.subcategory_view, "field 'mSubCategoryView'", LowCostSubCategoryView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_ultralowcost_goods_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E2_UltraLowCostFragment target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeat call hits the check above even if a later
    // step fails.
    this.target = null;

    target.mTitleBar = null;
    target.mTitleView = null;
    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBar = null;
    target.mSubCategoryView = null;
    target.mRecyclerView = null;
    target.mBackTopButton = null;
  }
}

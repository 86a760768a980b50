/*
 * Binds the search result screen's views to the activity's fields and releases them again. The
 * constructor looks up each view by id in a root view and stores it, failing when a required view
 * is missing or has the wrong type. unbind later nulls the same fields. One binding object owns
 * one target activity, and unbind may run only once per binding, so callers must not reuse or
 * double-release it.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.SearchGoodsFilterView;

public class C3_SQSearchResultActivity_ViewBinding implements Unbinder {
  private C3_SQSearchResultActivity target;

  @UiThread
  public C3_SQSearchResultActivity_ViewBinding(C3_SQSearchResultActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C3_SQSearchResultActivity_ViewBinding(C3_SQSearchResultActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or mistyped view reports which field could not be
    // bound.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.ib_title_bar, "field 'mTitlebar'", Toolbar.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBackButton'", ImageButton.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ib_search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.ib_search_button, "field 'mSearchButton'", TextView.class);
    target.mSearchKeywordView = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mSearchKeywordView'", TextView.class);
    // The failure and empty layouts are held as plain View fields, so they are looked up without a
    // type check, and any view with that id is accepted.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.lw_empty_layout, "field 'mEmptyView'");
    target.mEmptyInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mEmptyInfo'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeaderView'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.apl_head, "field 'mAppBar'", AppBarLayout.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.filterview, "field 'mFilterView'", SearchGoodsFilterView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C3_SQSearchResultActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding keeps no hold
    // on the activity.
    this.target = null;

    target.mTitlebar = null;
    target.mBackButton = null;
    target.mSearchLayout = null;
    target.mSearchButton = null;
    target.mSearchKeywordView = null;
    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mEmptyView = null;
    target.mEmptyInfo = null;
    target.mSwipeRefreshLayout = null;
    target.mHeaderView = null;
    target.mAppBar = null;
    target.mFilterView = null;
    target.mRecyclerView = null;
    target.mBackTopButton = null;
  }
}

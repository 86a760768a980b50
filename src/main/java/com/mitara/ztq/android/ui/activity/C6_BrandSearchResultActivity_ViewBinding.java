/*
 * Finds the result screen's views by id under a root view, stores them in the fields of
 * C6_BrandSearchResultActivity, and sets those fields to null in unbind. The one-argument
 * constructor uses the window's decor view as the root. Lookups run in the order written, and the
 * first view that is missing or of the wrong type stops construction with an exception. In that
 * case the fields already assigned stay set and the rest are never assigned.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;

public class C6_BrandSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private C6_BrandSearchResultActivity target;

  @UiThread
  public C6_BrandSearchResultActivity_ViewBinding(C6_BrandSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C6_BrandSearchResultActivity_ViewBinding(C6_BrandSearchResultActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.ib_title_bar, "field 'mTitlebar'", Toolbar.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBackButton'", ImageButton.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.ib_search_layout, "field 'mSearchLayout'", RelativeLayout.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.ib_search_button, "field 'mSearchButton'", TextView.class);
    target.mSearchKeywordView = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mSearchKeywordView'", TextView.class);
    // The failure and empty layouts are found without a type check, because their fields are plain
    // View.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.lw_empty_layout, "field 'mEmptyView'");
    target.mEmptyInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mEmptyInfo'", TextView.class);
    // Requested as InterceptSwipeRefreshLayout, so the layout must declare that class or a
    // subclass of it.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C6_BrandSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeated call fails the check above instead of
    // running again.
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
    target.mRecyclerView = null;
    target.mBackTopButton = null;
  }
}

/*
 * Binds the favorite-list activity's fields to views found by id under a root view, and clears
 * them in unbind. Given only the activity, the root is its window decor view, so setContentView
 * must already have run. The empty view is looked up as a plain View. The others are checked
 * against their declared classes, the custom swipe-refresh layout among them. unbind may run once;
 * a second call throws.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;

public class A6_FavoriteListActivity_ViewBinding implements Unbinder {
  private A6_FavoriteListActivity target;

  @UiThread
  public A6_FavoriteListActivity_ViewBinding(A6_FavoriteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public A6_FavoriteListActivity_ViewBinding(A6_FavoriteListActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitlebar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.lw_empty_layout, "field 'mEmptyView'");
    target.mEmptyInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mEmptyInfo'", TextView.class);
    // The lookup requires InterceptSwipeRefreshLayout itself, so the srl element in the layout
    // must be that class and not a plain SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    A6_FavoriteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mTitlebar = null;
    target.mTitleView = null;
    target.mEmptyView = null;
    target.mEmptyInfo = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBackTopButton = null;
  }
}

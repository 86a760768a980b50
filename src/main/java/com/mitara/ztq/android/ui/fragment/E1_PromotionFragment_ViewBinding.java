/*
 * Connects the promotion fragment's view fields to the views in its inflated layout and
 * disconnects them again. The constructor looks up each id under source and assigns the view to
 * the matching field. The typed lookups also check the view's class, and each string argument
 * names the field for the error raised when a required id is absent. unbind sets the stored target
 * and every field to null, so a second call throws IllegalStateException.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;

public class E1_PromotionFragment_ViewBinding implements Unbinder {
  private E1_PromotionFragment target;

  @UiThread
  public E1_PromotionFragment_ViewBinding(E1_PromotionFragment target, View source) {
    this.target = target;

    // The plain lookup has no class check because the field is declared as a View.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.apl_head, "field 'mAppBar'", AppBarLayout.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mHeaderView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_promotion_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E1_PromotionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is caught at the check
    // above.
    this.target = null;

    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mAppBar = null;
    target.mHeaderView = null;
    target.mRecyclerView = null;
  }
}

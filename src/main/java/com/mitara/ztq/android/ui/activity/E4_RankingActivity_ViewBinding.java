/*
 * Binds the ranking activity's seven view fields by id when constructed and clears them again in
 * unbind. Each lookup fails with a message naming the field when the id is missing or, for typed
 * lookups, when the view has another type. A layout mismatch therefore shows up at bind time
 * rather than as a later null.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class E4_RankingActivity_ViewBinding implements Unbinder {
  private E4_RankingActivity target;

  @UiThread
  public E4_RankingActivity_ViewBinding(E4_RankingActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public E4_RankingActivity_ViewBinding(E4_RankingActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    // mNetworkFailedView is a plain View, so only its presence is checked, not its type.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E4_RankingActivity target = this.target;
    // A second unbind throws. target is nulled before the fields are cleared, so the binding holds
    // no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleTextView = null;
    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBackTopButton = null;
  }
}

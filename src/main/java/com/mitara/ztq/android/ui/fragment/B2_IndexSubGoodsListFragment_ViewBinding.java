/*
 * Finds each view of the sub goods list layout by id and assigns it to the matching field of a
 * B2_IndexSubGoodsListFragment, then clears those fields on unbind. mNetworkFailedView and
 * mEmptyView are taken as plain View. The rest are checked against and cast to their declared
 * class, and a missing id or a wrong class ends binding with an exception naming the field.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.GoodsFilterView;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;

public class B2_IndexSubGoodsListFragment_ViewBinding implements Unbinder {
  private B2_IndexSubGoodsListFragment target;

  /**
   * Must run before the fragment's initView, which uses these fields directly to attach listeners
   * and the adapter.
   */
  @UiThread
  public B2_IndexSubGoodsListFragment_ViewBinding(B2_IndexSubGoodsListFragment target,
      View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b2_index_sublist_srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.b2_index_sublist_header, "field 'mHeaderView'", LinearLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.b2_index_sublist_apl_head, "field 'mAppBar'", AppBarLayout.class);
    target.mFilterView = Utils.findRequiredViewAsType(source, R.id.b2_index_sublist_filterview, "field 'mFilterView'", GoodsFilterView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.b2_index_sublist_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.lw_empty_layout, "field 'mEmptyView'");
    target.mEmptyInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mEmptyInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B2_IndexSubGoodsListFragment target = this.target;
    // A second unbind finds target cleared and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every view field of the fragment is null until a new binding runs.
    target.mSwipeRefreshLayout = null;
    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mHeaderView = null;
    target.mAppBar = null;
    target.mFilterView = null;
    target.mRecyclerView = null;
    target.mBackTopButton = null;
    target.mEmptyView = null;
    target.mEmptyInfo = null;
  }
}

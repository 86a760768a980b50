/*
 * View binding that ButterKnife.bind in BaseFragment.onViewCreated finds by the fragment's class
 * name. The constructor looks up every @BindView field of the fragment in the inflated view, and
 * unbind clears them again. One instance serves one bind/unbind cycle.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;
import com.mitara.ztq.android.ui.widget.TagsView;

public class C1_SouQuanFragment_ViewBinding implements Unbinder {
  private C1_SouQuanFragment target;

  @UiThread
  public C1_SouQuanFragment_ViewBinding(C1_SouQuanFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the field name in the
    // string goes into that error message; the typed variants below also fail when the view has
    // another class.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.sqt_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchTip = Utils.findRequiredViewAsType(source, R.id.sqt_search_tip, "field 'mSearchTip'", TextView.class);
    target.mHotkeySwitcher = Utils.findRequiredViewAsType(source, R.id.sqt_hotkey_switch, "field 'mHotkeySwitcher'", TextView.class);
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.sqt_hotkey_view, "field 'mTagsView'", TagsView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sqt_category_list_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C1_SouQuanFragment target = this.target;
    // A second unbind throws, which is why BaseFragment nulls its unbinder after calling it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the old view tree, and any later use
    // of them fails with a null reference.
    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mSwipeRefreshLayout = null;
    target.mTitleView = null;
    target.mSearchLayout = null;
    target.mSearchTip = null;
    target.mHotkeySwitcher = null;
    target.mTagsView = null;
    target.mRecyclerView = null;
  }
}

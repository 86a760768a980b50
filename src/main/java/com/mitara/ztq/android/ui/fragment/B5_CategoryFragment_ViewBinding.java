/*
 * Connects the fragment's six view fields to views found by id in a given root view, and clears
 * them again on unbind. The constructor resolves every id before returning. A binding can be
 * unbound only once, because unbind drops its target reference and a second call finds it null.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.CategoryDetailRecyclerView;

public class B5_CategoryFragment_ViewBinding implements Unbinder {
  private B5_CategoryFragment target;

  @UiThread
  public B5_CategoryFragment_ViewBinding(B5_CategoryFragment target, View source) {
    this.target = target;

    // Each lookup is a required one. A missing id, or a view of another class for the typed
    // lookups, makes construction throw with the field name in the message, so no field is left
    // null.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mContentMain = Utils.findRequiredView(source, R.id.b5_category_main, "field 'mContentMain'");
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'mSearchButton'", FrameLayout.class);
    target.mCategoryListView = Utils.findRequiredViewAsType(source, R.id.b5_category_list, "field 'mCategoryListView'", ListView.class);
    target.mCategorySubListView = Utils.findRequiredViewAsType(source, R.id.b5_category_sublist, "field 'mCategorySubListView'", CategoryDetailRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B5_CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the exception above.
    this.target = null;

    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mContentMain = null;
    target.mSearchButton = null;
    target.mCategoryListView = null;
    target.mCategorySubListView = null;
  }
}

/*
 * Binds the search input screen's views to the activity's fields and releases them again. The
 * constructor looks up each view by id in a root view and stores it, failing when a required view
 * is missing or has another type. unbind later nulls exactly the same fields. One binding object
 * owns one target, and unbind may run only once per binding.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.TagsView;

public class C2_SQSearchActivity_ViewBinding implements Unbinder {
  private C2_SQSearchActivity target;

  @UiThread
  public C2_SQSearchActivity_ViewBinding(C2_SQSearchActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C2_SQSearchActivity_ViewBinding(C2_SQSearchActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or mistyped view reports which field could not be
    // bound.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBackButton'", ImageButton.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ib_title_bar, "field 'mTitleBar'", Toolbar.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mSearchButton'", TextView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.ib_input, "field 'mSearchInput'", EditText.class);
    target.mSearchInputDelete = Utils.findRequiredViewAsType(source, R.id.ib_input_delete, "field 'mSearchInputDelete'", ImageView.class);
    target.mSearchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.sq_search_history_layout, "field 'mSearchHistoryLayout'", LinearLayout.class);
    target.mSearchHistoryClearAll = Utils.findRequiredViewAsType(source, R.id.search_history_list_header_clearall, "field 'mSearchHistoryClearAll'", TextView.class);
    target.mListViewSearchHistory = Utils.findRequiredViewAsType(source, R.id.sq_search_history_list, "field 'mListViewSearchHistory'", RecyclerView.class);
    target.mListViewSearchSuggest = Utils.findRequiredViewAsType(source, R.id.sq_search_taobao_suggest, "field 'mListViewSearchSuggest'", ListView.class);
    target.mSearchKeywordLayout = Utils.findRequiredViewAsType(source, R.id.sq_search_keyword_layout, "field 'mSearchKeywordLayout'", LinearLayout.class);
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.search_keyword_list_view, "field 'mTagsView'", TagsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C2_SQSearchActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding keeps no hold
    // on the activity.
    this.target = null;

    target.mBackButton = null;
    target.mTitleBar = null;
    target.mSearchButton = null;
    target.mSearchInput = null;
    target.mSearchInputDelete = null;
    target.mSearchHistoryLayout = null;
    target.mSearchHistoryClearAll = null;
    target.mListViewSearchHistory = null;
    target.mListViewSearchSuggest = null;
    target.mSearchKeywordLayout = null;
    target.mTagsView = null;
  }
}

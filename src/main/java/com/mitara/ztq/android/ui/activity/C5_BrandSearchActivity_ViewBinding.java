/*
 * Finds the brand search screen's views by id under a root view, stores each one in the matching
 * field of C5_BrandSearchActivity, and sets those fields back to null in unbind. The one-argument
 * constructor uses the activity window's decor view as the root, so the activity's content view
 * must already be set when it runs. A binding can be unbound only once. After that its target is
 * null and any further call throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class C5_BrandSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value here means the binding has already
   * been cleared.
   */
  private C5_BrandSearchActivity target;

  @UiThread
  public C5_BrandSearchActivity_ViewBinding(C5_BrandSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public C5_BrandSearchActivity_ViewBinding(C5_BrandSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is not under source or the
    // view is not of the requested class. A layout change therefore stops construction instead of
    // leaving a field null.
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'mBackButton'", ImageButton.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ib_title_bar, "field 'mTitleBar'", Toolbar.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.ib_search, "field 'mSearchButton'", TextView.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.ib_input, "field 'mSearchInput'", EditText.class);
    target.mSearchInputDelete = Utils.findRequiredViewAsType(source, R.id.ib_input_delete, "field 'mSearchInputDelete'", ImageView.class);
    target.mSearchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.brand_search_history_layout, "field 'mSearchHistoryLayout'", LinearLayout.class);
    target.mSearchHistoryClearAll = Utils.findRequiredViewAsType(source, R.id.brand_search_history_list_header_clearall, "field 'mSearchHistoryClearAll'", TextView.class);
    target.mListViewSearchHistory = Utils.findRequiredViewAsType(source, R.id.brand_search_history_list, "field 'mListViewSearchHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    C5_BrandSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so any later unbind call fails the check above and
    // throws.
    this.target = null;

    // Setting the view fields to null drops the activity's references into the view hierarchy.
    target.mBackButton = null;
    target.mTitleBar = null;
    target.mSearchButton = null;
    target.mSearchInput = null;
    target.mSearchInputDelete = null;
    target.mSearchHistoryLayout = null;
    target.mSearchHistoryClearAll = null;
    target.mListViewSearchHistory = null;
  }
}

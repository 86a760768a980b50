/*
 * Binds the tab strip and the view pager of E5_WelfareTypesFragment by id and clears both on
 * unbind. Lookups fail if a view is missing or has another type. After unbind, a repeat call
 * throws because the kept target is null.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class E5_WelfareTypesFragment_ViewBinding implements Unbinder {
  private E5_WelfareTypesFragment target;

  @UiThread
  public E5_WelfareTypesFragment_ViewBinding(E5_WelfareTypesFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_welfare_types, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    E5_WelfareTypesFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

/*
 * Binds the title bar, title text, tab strip and pager of a B8_MomentContainerFragment by id;
 * unbind clears those fields and the fragment reference.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class B8_MomentContainerFragment_ViewBinding implements Unbinder {
  private B8_MomentContainerFragment target;

  @UiThread
  public B8_MomentContainerFragment_ViewBinding(B8_MomentContainerFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source, and otherwise casts
    // the found view to the field's type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.b8_moment_container_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.b8_moment_container_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B8_MomentContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields means a second unbind throws at the check above
    // instead of repeating the work.
    this.target = null;

    target.mTitleBar = null;
    target.mTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}

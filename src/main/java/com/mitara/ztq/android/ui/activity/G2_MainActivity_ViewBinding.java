/*
 * ButterKnife binder for G2_MainActivity. The constructor looks up vp_content as a ViewPager and
 * tl_navigation as a TabLayout inside the source view, or inside the decor view by default, and
 * fails if either is missing or has the wrong type. unbind nulls both fields and the target, so a
 * second call throws IllegalStateException. The activity uses both views from configUI onward, so
 * binding has to happen before the presenter configures the tabs.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

/**
 * Provides unbinder for {@link G2_MainActivity}
 *
 */
public class G2_MainActivity_ViewBinding implements Unbinder {
  private G2_MainActivity target;

  @UiThread
  public G2_MainActivity_ViewBinding(G2_MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public G2_MainActivity_ViewBinding(G2_MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_navigation, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    G2_MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before the fields means a repeated unbind fails at the check above instead
    // of clearing them twice.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}

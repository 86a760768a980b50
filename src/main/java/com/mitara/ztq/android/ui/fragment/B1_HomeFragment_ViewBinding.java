/*
 * Binds the home fragment's view fields: the constructor looks up each view id in the source view
 * and stores it in the matching package-private field of the fragment. It throws if a view is
 * missing or, for typed lookups, of the wrong type. unbind clears those fields and may run only
 * once per binding.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.IndexExpandMoreButton;

public class B1_HomeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind detects that.
   */
  private B1_HomeFragment target;

  @UiThread
  public B1_HomeFragment_ViewBinding(B1_HomeFragment target, View source) {
    this.target = target;

    // mNetworkFailedView and mMaskView are plain View fields, so they use the untyped lookup;
    // every other field needs the typed lookup, which also checks the class.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mButtonReload = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mButtonReload'", Button.class);
    target.mHomeHeader = Utils.findRequiredViewAsType(source, R.id.b1_home_header, "field 'mHomeHeader'", RelativeLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserVp = Utils.findRequiredViewAsType(source, R.id.user_vp, "field 'mUserVp'", ImageView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'mSearchButton'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.b1_home_tabs, "field 'mTabLayout'", TabLayout.class);
    target.mButtonTabExpandMore = Utils.findRequiredViewAsType(source, R.id.b1_home_tab_expand_more, "field 'mButtonTabExpandMore'", IndexExpandMoreButton.class);
    target.mAllChannelTopLayout = Utils.findRequiredViewAsType(source, R.id.b1_home_all_channel_top_layout, "field 'mAllChannelTopLayout'", LinearLayout.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.b1_home_mask, "field 'mMaskView'");
    target.mAllChannelRecyclerView = Utils.findRequiredViewAsType(source, R.id.b1_home_all_channel_recyclerview, "field 'mAllChannelRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.b1_home_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B1_HomeFragment target = this.target;
    // A second unbind on the same binding throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding stops holding the
    // fragment even though the fragment object itself lives on.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy so it does not
    // hold on to views after they are destroyed.
    target.mNetworkFailedView = null;
    target.mButtonReload = null;
    target.mHomeHeader = null;
    target.mUserAvatar = null;
    target.mUserVp = null;
    target.mSearchButton = null;
    target.mTabLayout = null;
    target.mButtonTabExpandMore = null;
    target.mAllChannelTopLayout = null;
    target.mMaskView = null;
    target.mAllChannelRecyclerView = null;
    target.mViewPager = null;
  }
}

/*
 * Binds the seven views of the goods introduction screen into the activity's fields by resource
 * id, and clears them again in unbind. The one-argument constructor searches the window's decor
 * view, so it must run after the content view is set. Any missing id or wrong view class makes the
 * lookup throw, naming the field in the error.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class B4_GoodsIntroductionActivity_ViewBinding implements Unbinder {
  private B4_GoodsIntroductionActivity target;

  @UiThread
  public B4_GoodsIntroductionActivity_ViewBinding(B4_GoodsIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public B4_GoodsIntroductionActivity_ViewBinding(B4_GoodsIntroductionActivity target,
      View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTilteView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTilteView'", TextView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.goods_introduction_apl_head, "field 'mAppBar'", AppBarLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.goods_introduction_scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.goods_introduction_list, "field 'mRecyclerView'", RecyclerView.class);
    // The web view and the scroll view are both bound whichever mode the activity later uses; the
    // activity's display callbacks switch their visibility.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.goods_introduction_webview, "field 'mWebView'", WebView.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B4_GoodsIntroductionActivity target = this.target;
    // A second unbind throws because the target is already null. Clearing it before the fields
    // also ends this binding's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTilteView = null;
    target.mAppBar = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mWebView = null;
    target.mBackTopButton = null;
  }
}

/*
 * ButterKnife binder for G1_LauncherActivity. The constructor finds view iv_splash inside the
 * given source view, or inside the window's decor view by default, and stores it in mImageView; it
 * fails if the view is missing or is not an ImageView. unbind clears the field and the stored
 * target.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

/**
 * Provides unbinder for {@link G1_LauncherActivity}
 *
 */
public class G1_LauncherActivity_ViewBinding implements Unbinder {
  private G1_LauncherActivity target;

  @UiThread
  public G1_LauncherActivity_ViewBinding(G1_LauncherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public G1_LauncherActivity_ViewBinding(G1_LauncherActivity target, View source) {
    this.target = target;

    // The field name is passed only for the error message raised when the view is missing or has
    // the wrong type.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    G1_LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // target is cleared first, so a second unbind reaches the null check above and throws
    // IllegalStateException.
    this.target = null;

    target.mImageView = null;
  }
}

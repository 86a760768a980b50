/*
 * Fills F2_AboutActivity's two view fields by looking up their ids in a root view, and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, so it only works after the layout has been set. The target reference is dropped on unbind,
 * which makes a second unbind fail.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class F2_AboutActivity_ViewBinding implements Unbinder {
  private F2_AboutActivity target;

  @UiThread
  public F2_AboutActivity_ViewBinding(F2_AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public F2_AboutActivity_ViewBinding(F2_AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.about_back_button, "field 'mButtonBack'", ImageButton.class);
    target.mVersionInfo = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersionInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    F2_AboutActivity target = this.target;
    // Clearing target first means a repeated unbind is caught here rather than silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonBack = null;
    target.mVersionInfo = null;
  }
}

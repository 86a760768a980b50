/*
 * Looks up the activity's seven view fields by layout id and stores them on the activity, then
 * clears them again on unbind. Each lookup requires the view to exist and to have the stated
 * widget type. The field description string only appears in the error raised when a lookup fails.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class D1_SharePreviewActivity_ViewBinding implements Unbinder {
  private D1_SharePreviewActivity target;

  @UiThread
  public D1_SharePreviewActivity_ViewBinding(D1_SharePreviewActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public D1_SharePreviewActivity_ViewBinding(D1_SharePreviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different class, so a layout change that renames an id fails here rather than later.
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.share_preview_back_button, "field 'mButtonBack'", ImageButton.class);
    target.mPreviewTitle = Utils.findRequiredViewAsType(source, R.id.share_preview_title, "field 'mPreviewTitle'", TextView.class);
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.share_preview_image, "field 'mPreviewImage'", ImageView.class);
    target.mPreviewInfo = Utils.findRequiredViewAsType(source, R.id.share_preview_info, "field 'mPreviewInfo'", TextView.class);
    target.mButtonCopyText = Utils.findRequiredViewAsType(source, R.id.share_preview_button_copy_text, "field 'mButtonCopyText'", ImageButton.class);
    target.mButtonShareMoments = Utils.findRequiredViewAsType(source, R.id.share_preview_footer_button_wechat_moments, "field 'mButtonShareMoments'", FrameLayout.class);
    target.mButtonShareFriends = Utils.findRequiredViewAsType(source, R.id.share_preview_footer_button_wechat_friends, "field 'mButtonShareFriends'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    D1_SharePreviewActivity target = this.target;
    // A second unbind throws, because the line below clears target after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed. Any later use of them in the activity would
    // throw a NullPointerException.
    target.mButtonBack = null;
    target.mPreviewTitle = null;
    target.mPreviewImage = null;
    target.mPreviewInfo = null;
    target.mButtonCopyText = null;
    target.mButtonShareMoments = null;
    target.mButtonShareFriends = null;
  }
}

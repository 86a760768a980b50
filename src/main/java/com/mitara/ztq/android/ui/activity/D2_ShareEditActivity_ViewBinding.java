/*
 * Looks up the activity's nine bound views by id inside a source view, by default the window's
 * decor view, and stores them in its fields; unbind clears them again. It must run after the
 * layout is set, or the required lookups fail.
 */
package com.mitara.ztq.android.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;

public class D2_ShareEditActivity_ViewBinding implements Unbinder {
  private D2_ShareEditActivity target;

  @UiThread
  public D2_ShareEditActivity_ViewBinding(D2_ShareEditActivity target) {
    // Uses the whole window as the root the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public D2_ShareEditActivity_ViewBinding(D2_ShareEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTitleBar'", Toolbar.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mSharePictureListView = Utils.findRequiredViewAsType(source, R.id.d2_share_edit_page_share_picture_list, "field 'mSharePictureListView'", RecyclerView.class);
    target.mSharePictureSelectedCount = Utils.findRequiredViewAsType(source, R.id.d2_share_edit_page_share_picture_selected_count, "field 'mSharePictureSelectedCount'", TextView.class);
    target.mSharePictureSaveButton = Utils.findRequiredViewAsType(source, R.id.d2_share_edit_page_share_picture_save_button, "field 'mSharePictureSaveButton'", TextView.class);
    target.mShareTextEditText = Utils.findRequiredViewAsType(source, R.id.d2_share_edit_page_share_text_edit, "field 'mShareTextEditText'", EditText.class);
    target.mShareTextCopyButton = Utils.findRequiredViewAsType(source, R.id.d2_share_edit_page_share_text_copy_button, "field 'mShareTextCopyButton'", TextView.class);
    target.mShareSubmitButton = Utils.findRequiredViewAsType(source, R.id.d2_share_edit_page_share_submit_button, "field 'mShareSubmitButton'", FrameLayout.class);
    // The mask is stored as a plain View, so no class check is made for it.
    target.mMaskView = Utils.findRequiredView(source, R.id.d2_share_edit_page_mask, "field 'mMaskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    D2_ShareEditActivity target = this.target;
    // A second unbind throws. target is cleared before the fields are, so the binding holds no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitleView = null;
    target.mSharePictureListView = null;
    target.mSharePictureSelectedCount = null;
    target.mSharePictureSaveButton = null;
    target.mShareTextEditText = null;
    target.mShareTextCopyButton = null;
    target.mShareSubmitButton = null;
    target.mMaskView = null;
  }
}

/*
 * Binds the failure view, reload button, back-to-top button, refresh layout and list of a
 * B9_YouLikeFragment by id; unbind nulls those fields and forgets the fragment.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;

public class B9_YouLikeFragment_ViewBinding implements Unbinder {
  private B9_YouLikeFragment target;

  @UiThread
  public B9_YouLikeFragment_ViewBinding(B9_YouLikeFragment target, View source) {
    this.target = target;

    // Each lookup searches source and throws, naming the field, when an id is missing; the failure
    // view stays a plain View while the others are cast to their field types.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mBackTopButton = Utils.findRequiredViewAsType(source, R.id.back_top_button, "field 'mBackTopButton'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b9_you_like_srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.b9_you_like_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B9_YouLikeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind throw at the check above.
    this.target = null;

    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    // Afterwards the fragment's scroll callback sees a null mBackTopButton and skips the
    // visibility change.
    target.mBackTopButton = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

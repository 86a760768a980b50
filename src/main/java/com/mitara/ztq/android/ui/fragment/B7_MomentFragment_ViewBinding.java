/*
 * Binds four views of a B7_MomentFragment's layout to its fields by id; unbind nulls those fields
 * and forgets the fragment.
 */
package com.mitara.ztq.android.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.InterceptSwipeRefreshLayout;

public class B7_MomentFragment_ViewBinding implements Unbinder {
  private B7_MomentFragment target;

  @UiThread
  public B7_MomentFragment_ViewBinding(B7_MomentFragment target, View source) {
    this.target = target;

    // Each lookup searches the given source view and throws, naming the field, when an id is
    // absent, so no field is left null. Only the failure view stays a plain View; the rest are
    // cast to their field types.
    target.mNetworkFailedView = Utils.findRequiredView(source, R.id.lw_fail_layout, "field 'mNetworkFailedView'");
    target.mReloadButton = Utils.findRequiredViewAsType(source, R.id.lw_fail_reload, "field 'mReloadButton'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.b7_moment_srl, "field 'mSwipeRefreshLayout'", InterceptSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.b7_moment_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    B7_MomentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind throw at the check above.
    this.target = null;

    target.mNetworkFailedView = null;
    target.mReloadButton = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

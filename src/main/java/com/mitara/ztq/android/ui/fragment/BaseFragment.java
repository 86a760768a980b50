/*
 * Base fragment that tracks whether its view exists, binds views with ButterKnife, runs a progress
 * dialog and handles runtime permission requests for subclasses. onViewCreated binds views, marks
 * the fragment active, sizes an optional status-bar spacer and builds the dialog; onDestroyView
 * undoes each step, so the views, the dialog and isActive are only valid between those two
 * callbacks. Permission requests and their results share one pending listener: requestPermissions
 * stores it and onRequestPermissionsResult consumes and clears it.
 */
package com.mitara.ztq.android.ui.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mic.etoast2.Toast;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_Base;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.PermissionListener;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment implements IF_Base.View {

    private Unbinder mButterKnifeUnbinder;
    /**
     * True from onViewCreated until onDestroyView, so isActive tells callers whether the view
     * still exists.
     */
    private boolean mActive = false;
    /**
     * Exists only while the view exists; null before onViewCreated and after onDestroyView.
     */
    protected MyProgressDialog mProgressDialog;

    /**
     * Lets onRequestPermissionsResult tell results of this class's requests from any other request
     * code.
     */
    private static final int CODE_REQUEST_PERMISSION = 0x7623;
    /**
     * Only one request can be pending: a second call before the result arrives replaces the first
     * listener.
     */
    private PermissionListener mPermissionListener;

    /**
     * Asks only for the permissions not yet granted; if none are missing, onAllGranted fires at
     * once without any system prompt. With a null listener the request still runs but nothing is
     * told. Does nothing when the fragment is detached.
     */
    protected final void requestPermissions(String[] permissions, @Nullable PermissionListener listener) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        mPermissionListener = listener;
        // Created lazily, so it stays null when every permission is already granted; that null
        // picks the immediate-callback branch below.
        List<String> permissionList = null;
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<>(permissions.length);
                }
                permissionList.add(per);
            }
        }
        if (permissionList != null) {
            // For {CAMERA, STORAGE} with CAMERA already granted, only STORAGE is sent, and the
            // answer arrives in onRequestPermissionsResult.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), CODE_REQUEST_PERMISSION);
        } else {
            if (mPermissionListener != null) {
                mPermissionListener.onAllGranted();
                // Cleared so a later result cannot call this listener a second time.
                mPermissionListener = null;
            }
        }
    }

    /**
     * Final so subclasses cannot bypass the listener handling. It reports only the permissions
     * denied in this answer, not those granted earlier.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionListener == null) {
            return;
        }
        int len = grantResults.length;
        // An empty result array (an interrupted request) or another request code triggers neither
        // callback.
        if (len > 0 && requestCode == CODE_REQUEST_PERMISSION) {
            List<String> constantList = null;
            for (int i = 0; i < len; i++) {
                int result = grantResults[i];
                if (result != PackageManager.PERMISSION_GRANTED) {
                    if (constantList == null) {
                        constantList = new ArrayList<>(len);
                    }
                    constantList.add(permissions[i]);
                }
            }
            // For permissions {A, B} and results {GRANTED, DENIED}, the list holds only B, so
            // onDenied({B}) is called.
            if (constantList == null) {
                mPermissionListener.onAllGranted();
            } else {
                mPermissionListener.onDenied(constantList.toArray(new String[constantList.size()]));
            }
        }
        // Cleared on every path, including a mismatched code or empty result, so each listener
        // fires at most once.
        mPermissionListener = null;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public void toast(int res) {
        // getString needs an attached fragment; the text is resolved before the toast is built.
        Toast.makeText(getActivity(), getString(res), 0).show();
    }

    @Override
    public void toast(CharSequence msg) {
        Toast.makeText(getActivity(), msg.toString(), 0).show();
    }

    @Override
    public Context getViewContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void showNetworkFailedView(boolean show) {

    }

    /**
     * Does nothing until onViewCreated has created the dialog, or after onDestroyView has dropped
     * it.
     */
    @Override
    public void showProgress(boolean show) {
        if (mProgressDialog != null) {
            if (show) {
                if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            } else {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before subclass code, which calls super first, so their @BindView fields are ready
        // in their own onViewCreated.
        mButterKnifeUnbinder = ButterKnife.bind(this, view);
        mActive = true;

        // Only on API 21 and up, and only in layouts that contain fake_status_bar, that view's
        // height is set to the status bar height.
        if (Build.VERSION.SDK_INT >= 21) {
            View statusView = view.findViewById(R.id.fake_status_bar);
            FragmentActivity activity = getActivity();
            if (statusView != null && activity != null) {
                ViewGroup.LayoutParams params = statusView.getLayoutParams();
                params.height = AndroidUtils.getStatusHeight(activity);
                statusView.setLayoutParams(params);
            }
        }

        // Placed at the top center of the screen, with y as a pixel offset down from the top edge.
        mProgressDialog = new MyProgressDialog(view.getContext());
        Window dialogWindow = mProgressDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.y = 200;
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes this fragment from RxBus so events stop arriving once the view is gone.
        RxBus.getInstance().unSubscribe(this);
        mActive = false;
        // A showing dialog is dismissed before the reference is dropped so it does not remain on
        // screen without its fragment view.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
        super.onDestroyView();
        // Unbinding clears the bound view fields; the reference is nulled so the unbinder is never
        // called twice, which would throw.
        if (mButterKnifeUnbinder != null) {
            mButterKnifeUnbinder.unbind();
            mButterKnifeUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requires the host to be an AppCompatActivity. Installs the toolbar as the action bar with a
     * back arrow and no title, and pressing the arrow finishes the host activity.
     */
    public void setNormalToolbar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

}

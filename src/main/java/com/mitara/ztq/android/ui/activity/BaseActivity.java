/*
 * Base class for the app's screens. onCreate registers the activity with ActivityStackManager, and
 * onDestroy removes it after unsubscribing from RxBus. Every setContentView overload goes through
 * afterSetContentView, which adjusts the status bar by API level, binds ButterKnife views and
 * sizes any fake_status_bar view, so subclasses can use bound fields right after setContentView. A
 * permission helper keeps one listener between requestPermissions and the system's result
 * callback. startActivity and finish add slide transitions.
 */
package com.mitara.ztq.android.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mic.etoast2.Toast;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_Base;
import com.mitara.ztq.android.util.ActivityStackManager;
import com.mitara.ztq.android.util.AndroidUtils;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IF_Base.View {
    /**
     * Request code given to ActivityCompat.requestPermissions; a result with any other code is not
     * reported to the listener, though the listener is still cleared.
     */
    private static final int CODE_REQUEST_PERMISSION = 0x9234;
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;
    /**
     * Listener for the one pending permission request. A later requestPermissions call replaces it
     * before the earlier result arrives, and it is set to null once a result has been handled.
     */
    private PermissionListener mPermissionListener;
    /**
     * Holds whatever StatusBarLightMode returned so it can be passed back to StatusBarDarkMode;
     * stays -1 until light mode has been applied once.
     */
    private int mStatusBarType = -1;
    /**
     * Both flags are read only in afterSetContentView, so the disable methods must run before
     * setContentView to have any effect.
     */
    private boolean mEnableAutoLightModeStatus = true;
    private boolean mEnableAutoFillStatusColor = true;

    /**
     * Only permissions not yet granted are sent to the system. Example: with CAMERA granted and
     * LOCATION not, only LOCATION is requested. If every permission is already granted,
     * onAllGranted runs at once and no dialog appears.
     */
    protected final void requestPermissions(String[] permissions, @Nullable PermissionListener listener) {
        mPermissionListener = listener;
        List<String> needRequestPermissions = null;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (needRequestPermissions == null) {
                    // The list is created only when needed, so null afterwards means there is
                    // nothing to request.
                    needRequestPermissions = new ArrayList<>(permissions.length);
                }
                needRequestPermissions.add(permission);
            }
        }
        if (needRequestPermissions != null) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissions.toArray(new String[needRequestPermissions.size()]), CODE_REQUEST_PERMISSION);
        } else {
            if (mPermissionListener != null) {
                mPermissionListener.onAllGranted();
                mPermissionListener = null;
            }
        }
    }

    /**
     * Final, so subclasses cannot skip the listener dispatch. Results are matched by index. For
     * [A, B] with results [GRANTED, DENIED], the listener gets onDenied([B]). If grantResults is
     * empty, as when a request is interrupted, the listener is dropped with no callback.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionListener == null) {
            return;
        }

        int len = grantResults.length;
        if (len > 0) {
            if (requestCode == CODE_REQUEST_PERMISSION) {
                List<String> deniedPermissions = null;
                for (int i = 0; i < len; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        if (deniedPermissions == null) {
                            deniedPermissions = new ArrayList<>(len);
                        }
                        deniedPermissions.add(permissions[i]);
                    }
                }
                if (deniedPermissions == null) {
                    mPermissionListener.onAllGranted();
                } else {
                    mPermissionListener
                            .onDenied(deniedPermissions.toArray(new String[deniedPermissions.size()]));
                }
            }
        }

        // Cleared on every path, so each listener gets at most one callback.
        mPermissionListener = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so this slide replaces the default close transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The same open transition is applied to every startActivity call made through this
        // activity, for example from the static start helpers of subclasses.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void startActivityFromChild(@NonNull Activity child, Intent intent, int requestCode) {
        super.startActivityFromChild(child, intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public boolean isActive() {
        // Reports false as soon as finish has been called, not only after destruction.
        return !isFinishing();
    }

    @Override
    public void showProgress(boolean active) {
    }

    @Override
    public void showNetworkFailedView(boolean failed) {
    }

    @Override
    public void toast(@StringRes int resId) {
        Toast.makeText(this, getString(resId), 0).show();
    }

    @Override
    public void toast(CharSequence message) {
        Toast.makeText(this, message.toString(), 0).show();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @ColorInt
    public final int obtainColor(@ColorRes int colorRes) {
        // API 23 and later use the theme-aware overload; older devices use the overload without a
        // theme.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                getResources().getColor(colorRes, getTheme()) :
                getResources().getColor(colorRes);
    }

    public final Drawable obtainDrawable(@DrawableRes int drawableRes) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
                getResources().getDrawable(drawableRes, getTheme()) :
                getResources().getDrawable(drawableRes);
    }

    public final ColorStateList obtainColorStateList(@ColorRes int resId) throws Resources
            .NotFoundException {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources()
                .getColorStateList(resId, getTheme())
                : getResources().getColorStateList(resId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the removal at the end of onDestroy.
        ActivityStackManager.getInstance().add(this);
        loadActivityExitAnimation();
    }

    /**
     * 加载页面关闭动画
     */
    private void loadActivityExitAnimation() {
        // Two-step theme lookup. First it reads the theme's windowAnimationStyle resource, then it
        // reads the close enter and exit animations from that style. Each falls back to 0 when the
        // attribute is missing, and each TypedArray is recycled before the next is obtained.
        int[] attrs = new int[]{android.R.attr.windowAnimationStyle};
        TypedArray typedArray = getTheme().obtainStyledAttributes(attrs);
        int windowAnimationStyleResoutce = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        // 获取窗体动画资源
        typedArray = getTheme().obtainStyledAttributes(windowAnimationStyleResoutce,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr
                        .activityCloseExitAnimation});
        activityCloseEnterAnimation = typedArray.getResourceId(0, 0);
        activityCloseExitAnimation = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    /**
     * The flag changes only on API 23 and later, the only versions where afterSetContentView
     * applies light mode.
     */
    public void disableAutoEnableLightStatusMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mEnableAutoLightModeStatus = false;
        }
    }

    /**
     * The flag changes only on KitKat (API 19–20), the only versions where afterSetContentView
     * fills the status bar colour.
     */
    public void disableAutoFillStatusColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mEnableAutoFillStatusColor = false;
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView();
    }

    /**
     * On KitKat it adds a translucent status bar filled with colorPrimaryDark. On API 23 and later
     * it switches the status icons to light mode. API 21–22 get neither.
     */
    private void afterSetContentView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (mEnableAutoFillStatusColor) {
                setTranslucentStatus(this, obtainColor(R.color.colorPrimaryDark));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mEnableAutoLightModeStatus) {
            setStatusIconColorType(true);
        }

        ButterKnife.bind(this);  // init ButterKnife view inject

        // On Lollipop and later, a layout that draws under the status bar can include
        // fake_status_bar; its height is set to the real status bar height to keep content below
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View fakeStatusBar = findViewById(R.id.fake_status_bar);
            if (fakeStatusBar != null) {
                ViewGroup.LayoutParams layoutParams = fakeStatusBar.getLayoutParams();
                layoutParams.height = AndroidUtils.getStatusHeight(this);
                fakeStatusBar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * KitKat colours the view added by setTranslucentStatus, Lollipop and later use the window
     * API, and earlier versions are left unchanged.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatus(this, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void setStatusIconColorType(boolean light) {
        if (light) {
            mStatusBarType = StatusBarUtils.StatusBarLightMode(this);
        } else {
            StatusBarUtils.StatusBarDarkMode(this, mStatusBarType);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes from RxBus before the framework teardown; the stack entry is removed only
        // after super.onDestroy returns.
        RxBus.getInstance().unSubscribe(this);
        super.onDestroy();
        ActivityStackManager.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(Activity activity, int color) {
        Window window = activity.getWindow();
        ViewGroup contentView = ((ViewGroup) activity.findViewById(android.R.id.content));
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int statusHeight = AndroidUtils.getStatusHeight(activity);

        View firstView = contentView.getChildAt(0);
        if (firstView != null) {
            // Expects the first child of android.R.id.content to carry FrameLayout.LayoutParams.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) firstView.getLayoutParams();
            // This check stops the shift from happening twice. Once the margin reaches the status
            // height, or child 0 is already a status-height view, no margin is added.
            if (lp != null && lp.topMargin < statusHeight && lp.height != statusHeight) {
                ViewCompat.setFitsSystemWindows(firstView, false);
                lp.topMargin += statusHeight;
                firstView.setLayoutParams(lp);
            }
        }

        // add status color layout
        View statusBarView = contentView.getChildAt(0);
        // Child 0 is looked up again and reused only when its height equals the status height, so
        // a real content view is never recoloured in place.
        if (statusBarView != null && statusBarView.getLayoutParams() != null
                && statusBarView.getLayoutParams().height == statusHeight) {
            statusBarView.setBackgroundColor(color);
        } else {
            // add new view
            statusBarView = new View(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            statusBarView.setBackgroundColor(color);
            contentView.addView(statusBarView, 0, lp);
        }
    }

    /**
     * The toolbar becomes the support action bar with a back arrow and no title. A navigation
     * click calls this class's finish, so the close slide transition also plays.
     */
    public void setNormalToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }
}

/*
 * Shows a splash image as the first screen and then hands over to G2_MainActivity. onCreate closes
 * the activity at once when it was only brought to the front of an existing task. Otherwise it
 * sets the layout, injects the presenter, loads the splash image and passes itself to the
 * presenter. The presenter controls timing through postDelayedOnUI and ends the splash by calling
 * toMainView. Analytics page tracking is started in onResume and ended in onPause.
 */
package com.mitara.ztq.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_G1_Launcher;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerG1_LauncherComponent;
import com.mitara.ztq.android.inject.module.G1_LauncherModule;

import javax.inject.Inject;

public class G1_LauncherActivity extends BaseActivity implements IF_G1_Launcher.View {
    /**
     * Page name sent to analytics; onResume and onPause pass the same string so that each page
     * start is paired with its end.
     */
    private static final String NAME = "Launcher";
    /**
     * Filled by injectDependencies; onCreate and onDestroy check it for null before calling the
     * presenter.
     */
    @Inject
    IF_G1_Launcher.Presenter mPresenter;
    @BindView(R.id.iv_splash)
    ImageView mImageView;
    /**
     * Bound to the main looper, so delayed runnables posted by the presenter run on the UI thread
     * whatever thread posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is reopened into a task that already exists, the flag is set, and the
        // splash closes itself so the screens already running are shown again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // 初始化状态栏
        disableAutoEnableLightStatusMode();
        disableAutoFillStatusColor();
        setContentView(R.layout.activity_g1_launcher);
        // Injection runs before mPresenter.onCreate below, so the presenter is in place when it
        // first receives this view.
        injectDependencies();
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        // The cast needs the Application to be ZTApp; any other Application class would throw
        // ClassCastException here.
        ApplicationComponent component = ((ZTApp)getApplication()).getApplicationComponent();
        DaggerG1_LauncherComponent.builder()
                .applicationComponent(component )
                .g1_LauncherModule(new G1_LauncherModule())
                .build()
                .inject(this);
    }

    private void initView() {
        mImageView.setImageResource(R.mipmap.bg_launcher);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NAME);
        MobclickAgent.onResume(this);
    }

    @Override
    public void postDelayedOnUI(Runnable runnable, long delayMillis) {
        // delayMillis is in milliseconds and is measured from the time of posting.
        mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void toMainView() {
        Intent intent = new Intent(this, G2_MainActivity.class);
        // The notification bundle is passed on unchanged under the same key, so
        // G2_MainActivity.handleIntent can read the push payload from it.
        Bundle notificationBundle = getIntent().getBundleExtra("notification_key");
        if (notificationBundle != null) {
            Logger.i("toMainView bundle is not null");
            intent.putExtra("notification_key", notificationBundle);
        }
        startActivity(intent);
        // Zero animations are set both after startActivity and after finish, so neither the new
        // screen's entry nor this screen's exit animates.
        overridePendingTransition(0, 0);
        finish();
        overridePendingTransition(0, 0);
    }

}

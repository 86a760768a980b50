/*
 * Shows a moment container fragment full screen. start puts a title into the intent. onCreate lets
 * the layout draw under a transparent status bar, then gives the title to a new fragment along
 * with a flag saying it sits inside an activity.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.fragment.B8_MomentContainerFragment;

public class B7_MomentActivity extends BaseActivity {
    private B8_MomentContainerFragment mFragment;

    public static void start(Activity activity, String title) {
        Intent intent = new Intent(activity, B7_MomentActivity.class);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Edge-to-edge drawing is applied only from Lollipop, where the window's status bar colour
        // can be set; older devices keep their normal bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_b7_moment);
        String title = getIntent().getStringExtra("title");
        mFragment = new B8_MomentContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isIncludeInActivity", true);
        bundle.putString("title", title);
        mFragment.setArguments(bundle);
        // A new fragment replaces whatever is in R.id.container, including one restored after
        // recreation. commitAllowingStateLoss does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commitAllowingStateLoss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}

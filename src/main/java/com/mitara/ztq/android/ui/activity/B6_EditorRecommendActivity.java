/*
 * Hosts B6_EditorRecommendFragment in a full-screen activity with a transparent status bar and
 * passes it a title. The title arrives through the intent extra TITLE, is written back under the
 * same key when state is saved, and is read again on recreation. handleArgs handles both
 * directions, chosen by its flag.
 */
package com.mitara.ztq.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.fragment.B6_EditorRecommendFragment;
import com.mitara.ztq.android.util.Utils;

/**
 * 编辑推荐Activity
 */
public class B6_EditorRecommendActivity extends BaseExActivity {

    private static final String TITLE = "title";

    /**
     * Title handed to the fragment. It falls back to the editor_recommend string when the bundle
     * has no title under TITLE.
     */
    private String mTitle;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, B6_EditorRecommendActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and above the layout extends under the status bar, and the bar itself is then
        // made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //全透明实现
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            this.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The title must be read before the fragment is created below, since newInstance takes
        // mTitle.
        handleArgs(Utils.nullElse(savedInstanceState, getIntent().getExtras()), false);
        setContentView(R.layout.activity_b6_editor_recommend);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace runs on every creation, including after recreation. A fragment restored under
        // the tag EditorRecommend is therefore swapped for a new one built with the current title.
        ft.replace(R.id.fl_root, B6_EditorRecommendFragment.newInstance(false, mTitle), "EditorRecommend");
        ft.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        handleArgs(outState,true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        handleArgs(Utils.nullElse(savedInstanceState, getIntent().getExtras()), false);
    }

    private void handleArgs(Bundle bundle, boolean isSave) {
        if (isSave) {
            // On save the current title is stored. On read, Bundle.getString returns the default
            // when the key is absent or its value is null, for example when start was called with
            // a null title. A null bundle would throw in either branch.
            bundle.putString(TITLE, mTitle);
        } else {
            mTitle = bundle.getString(TITLE, getString(R.string.editor_recommend));
        }
    }

}

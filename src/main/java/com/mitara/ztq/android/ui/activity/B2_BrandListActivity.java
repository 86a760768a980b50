/*
 * Hosts the brand list fragment full-screen under a transparent status bar and passes it a title
 * that survives recreation. handleArgs reads the title from a bundle on create and restore, and
 * writes it back into the outgoing state on save.
 */
package com.mitara.ztq.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.fragment.B2_BrandListFragment;
import com.mitara.ztq.android.util.Utils;

public class B2_BrandListActivity extends BaseExActivity {

    private static final String TITLE = "title";
    private String mTitle;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, B2_BrandListActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is read from whichever bundle nullElse returns for the saved state and the
        // intent extras, before the layout is built, because the fragment needs it.
        handleArgs(Utils.nullElse(savedInstanceState, getIntent().getExtras()), false);

        disableAutoEnableLightStatusMode();
        disableAutoFillStatusColor();

        // From KitKat on, the layout extends under the status bar; Lollipop also makes the bar
        // transparent, because setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
        setContentView(R.layout.activity_b2_brands);
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        tx.replace(R.id.fl_root, B2_BrandListFragment.newInstance(false, mTitle),
                "Brand");
        // The replace is committed even after state has been saved; on recreation a new fragment
        // tagged "Brand" replaces the old one.
        tx.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        handleArgs(outState, true);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        handleArgs(Utils.nullElse(savedInstanceState, getIntent().getExtras()), false);
    }

    /**
     * When push is true, the current title is written into the state bundle; when it is false, the
     * title is read, with the editor_recommend string as the fallback if the key is absent.
     */
    private void handleArgs(Bundle bundle, boolean push) {
        if (push) {
            bundle.putString(TITLE, mTitle);
        } else {
            mTitle = bundle.getString(TITLE, getString(R.string.editor_recommend));
        }
    }
}

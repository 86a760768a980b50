/*
 * Opens a URI either in a hosted web fragment or, for links ending in ".apk", in whatever system
 * app can view it. The static starters pass the URI, title, title visibility and refresh flag as
 * string-keyed intent extras, and onCreate() copies those same keys into the fragment's arguments.
 * The fragment reports back through onBack(), which closes the activity. Umeng analytics is paused
 * and resumed with the activity, and the share API is released on destroy.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_W1_WebParent;
import com.mitara.ztq.android.ui.fragment.W1_WebFragment;
import com.mitara.ztq.android.util.Utils;

public class W1_WebActivity extends BaseExActivity implements IF_W1_WebParent {
    /**
     * Request code passed to startActivityForResult; a caller checks for it when the result comes
     * back.
     */
    public static final int REQUEST_CODE = 3001;

    private W1_WebFragment mWebFragment;

    /**
     * Unlike start(), this path has no ".apk" check: every non-empty URI opens in the web activity
     * with an empty title, the title shown and refresh enabled.
     */
    public static void startForResult(Activity context, String uri){
        if (Utils.isEmpty(uri)){
            return;
        }
        Intent intent = new Intent(context, W1_WebActivity.class)
                .putExtra("KEY_ORIGINAL_URI", uri)
                .putExtra("KEY_TITLE", "")
                .putExtra("KEY_SHOWTITLE", true)
                .putExtra("KEY_REFRESHABLE", true);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Context context, String uri) {
        start(context, uri, "", true);
    }

    public static void start(Context context, String uri, String title, boolean refreshEnable) {
        start(context, uri, title, refreshEnable, true);
    }

    public static void start(Context context, String uri, String title, boolean refreshEnable, boolean showTitle) {
        if (Utils.isEmpty(uri)) {
            return;
        }
        // The extension test ignores case. FLAG_ACTIVITY_NEW_TASK is needed because the context
        // may be a non-Activity Context, and the resolveActivity check means nothing starts when
        // no app can handle the link.
        if (uri.toLowerCase().endsWith(".apk")) {
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (downloadIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(downloadIntent);
            }
        } else {
            context.startActivity(
                    new Intent(context, W1_WebActivity.class)
                            .putExtra("KEY_ORIGINAL_URI", uri)
                            .putExtra("KEY_TITLE", title)
                            .putExtra("KEY_SHOWTITLE", showTitle)
                            .putExtra("KEY_REFRESHABLE", refreshEnable)
            );
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w1_web);
        Intent intent = getIntent();
        // These string keys must match those written by the starters and read by the fragment.
        // Missing boolean extras default to true.
        String uri = intent.getStringExtra("KEY_ORIGINAL_URI");
        String title = intent.getStringExtra("KEY_TITLE");
        boolean refreshable = intent.getBooleanExtra("KEY_REFRESHABLE", true);
        boolean showTitle = intent.getBooleanExtra("KEY_SHOWTITLE", true);
        mWebFragment = new W1_WebFragment();
        // Lets the fragment call back into onBack() on this activity.
        mWebFragment.setCallbackParent(this);
        Bundle args = new Bundle();
        args.putString("KEY_ORIGINAL_URI", uri);
        args.putString("KEY_TITLE", title);
        args.putBoolean("KEY_REFRESHABLE", refreshable);
        args.putBoolean("KEY_SHOWTITLE", showTitle);
        mWebFragment.setArguments(args);
        // commitAllowingStateLoss lets the fragment be added without an exception even if the
        // activity state has already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, mWebFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pause and resume calls are kept paired with the activity lifecycle so
        // each visit is counted as a session.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onBack() {
        finish();
    }
}

/*
 * Shows the red packet fragment for an invite code, building its own full-screen FrameLayout as
 * the content root instead of inflating a layout. The code comes from the launch intent or, after
 * recreation, from the saved state. It is written back on save so it survives recreation, and
 * handleArgs is the single place that reads or writes it under KEY.
 */
package com.mitara.ztq.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mitara.ztq.android.ui.fragment.E7_RedPacketFragment;
import com.mitara.ztq.android.util.Utils;

public class E7_RedPacketActivity extends BaseActivity {

    private static final String KEY = "invite_code";
    /**
     * The empty-string default keeps the code non-null for newInstance even before any bundle is
     * read.
     */
    private String mInviteCode = "";

    public static void start(Context context, String inviter) {
        Intent starter = new Intent(context, E7_RedPacketActivity.class);
        // in some case, inviter is null, use "" as default value.
        String nonNull = (String) Utils.nullElse(inviter, "");
        starter.putExtra(KEY, nonNull);
        context.startActivity(starter);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // first priority: restore activity data
        // second priority: activity arguments
        Bundle bundle;
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = savedInstanceState;
        }
        handleArgs(bundle, false);

        // The id is generated at runtime so the fragment transaction has a container to target
        // without a layout resource.
        int rootId = View.generateViewId();
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(rootId);
        int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
        frameLayout
                .setLayoutParams(new FrameLayout.LayoutParams(matchParent, matchParent));
        setContentView(frameLayout);

        Fragment fragment = E7_RedPacketFragment.newInstance(mInviteCode);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is replaced on every onCreate, so one restored by the fragment manager is
        // swapped for a new one built from the current code.
        ft.replace(rootId, fragment, "RedPacket");
        ft.commit();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        handleArgs(outState, true);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        Bundle bundle;
        if (savedInstanceState == null) {
            bundle = getIntent().getExtras();
        } else {
            // restore data first
            bundle = savedInstanceState;
        }
        // Reads the code again from the saved state; onCreate already did this, so the value read
        // here is the same one.
        handleArgs(bundle, false);
    }

    /**
     * When write is true, mInviteCode is stored into the bundle; when false, it is loaded from the
     * bundle, with an absent key becoming "".
     */
    private void handleArgs(Bundle bundle, boolean write) {
        if (write) {
            bundle.putString(KEY, mInviteCode);
        } else {
            mInviteCode = bundle.getString(KEY, "");
        }
    }
}

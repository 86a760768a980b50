/*
 * Tests the invitation red-packet screen, started through `E7_RedPacketActivity.start` with an
 * empty inviter code from a bare activity. The helpers `signIn`, `api`, `text` and `awaitToast`
 * come from `F1_SettingsActivityTest`. The first test enters a real account's invitation code and
 * expects the red-packet dialog with both amounts, plus the link recorded by the server. The
 * second puts a code on the clipboard, accepts the offered tip and expects the server to refuse
 * it.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.ui.activity.E7_RedPacketActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.api;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.awaitToast;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.signIn;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Claiming the invitation red packet on E7, opened as A7 opens it after a first sign-in. */
@RunWith(RobolectricTestRunner.class)
public class E7_RedPacketFragmentTest {

    /**
     * Calls `AppRunner.server()` before the tests so sign-ins and the screen use the same server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Returns the launched screen after 200 ms of looper time, so the tip and button state are
     * settled before the asserts.
     */
    private static FragmentActivity redPacketScreen() throws Exception {
        // A7 opens it with the inviter code it has, "" after a sign-in by phone
        E7_RedPacketActivity.start(Robolectric.setupActivity(Activity.class), "");
        FragmentActivity e7 = (FragmentActivity) AppRunner.launch(AppRunner.nextStarted()).get();
        AppRunner.runFor(200);
        return e7;
    }

    /**
     * Returns the red-packet dialog only once it has a view. It returns null before that, and the
     * tests poll for a non-null result.
     */
    private static RedPacketDialogFragment packet(FragmentActivity e7) {
        for (Fragment f : e7.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketDialogFragment && f.getView() != null) {
                return (RedPacketDialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void inviterCodeGrantsBothPackets() throws Exception {
        // Two accounts: the first supplies the invitation code and the second, signed in later,
        // makes the claim with it.
        User inviter = signIn("13960000301", null);
        signIn("13960000302", null);
        final FragmentActivity e7 = redPacketScreen();
        View submit = e7.findViewById(R.id.btn_submit);
        // Submit is disabled while the code field is empty and enabled as soon as it holds text.
        assertFalse(submit.isEnabled());
        ((EditText) e7.findViewById(R.id.et_invite_code)).setText(inviter.getInvitationCode());
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRunner.runUntil("the red packet", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return packet(e7) != null;
            }
        });
        View dialog = packet(e7).getView();
        // The dialog shows both amounts, one in the invitee's field and one in the inviter's.
        assertEquals("2元", text(dialog, R.id.tv_red_packet_user));
        assertEquals("1元", text(dialog, R.id.tv_red_packet_invite));
        // The server records the link: the claiming user's `invitationUserId` equals the inviter's
        // user id as a string.
        assertEquals(String.valueOf(inviter.getUserId()),
                api().getUserInfo().blockingFirst().getData().getUser().getInvitationUserId());
        // Opening the packet and then closing it finishes the screen.
        dialog.findViewById(R.id.iv_open_red_packet).performClick();
        dialog.findViewById(R.id.iv_close_after).performClick();
        assertTrue(e7.isFinishing());
    }

    @Test
    public void clipboardCodeIsOfferedAndUnknownCodeRefused() throws Exception {
        signIn("13960000303", null);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The code goes on the clipboard before the screen opens, so the screen can offer it in
        // its tip.
        clip.setPrimaryClip(ClipData.newPlainText("", "Zz9Zz9"));
        FragmentActivity e7 = redPacketScreen();
        View tip = e7.findViewById(R.id.tv_clipdata_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("检测到邀请码：Zz9Zz9", text(e7, R.id.tv_clipdata_tip));
        // Tapping the tip hides it and copies the code into the field.
        tip.performClick();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals("Zz9Zz9", text(e7, R.id.et_invite_code));
        View submit = e7.findViewById(R.id.btn_submit);
        submit.performClick();
        // An unknown code only gets a toast: submit stays enabled for another try and the screen
        // stays open.
        awaitToast("邀请码不存在");
        assertTrue(submit.isEnabled());
        assertFalse(e7.isFinishing());
    }
}

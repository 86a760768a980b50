/*
 * Drives G2_MainActivity through AppRunner and the local test server. The first test follows a
 * full start from the launcher: the upgrade dialog appears first, and the home popup only after it
 * is declined. It then checks tab selection and back, three pushes delivered through newIntent,
 * and the two-press exit. The second test presets an ignored version and calls onAppUpgrade
 * directly with built offers to check which method and version values show a dialog and what each
 * button does. The third checks that the home avatar opens sign-in without a saved key and
 * switches to page 4 with one.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.AppUpgradeInfo;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.ui.widget.AppUpgradDialog;
import com.mitara.ztq.android.ui.widget.UIIndexPopupDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: upgrade prompt, home popup, tabs and back, push bundles. */
@RunWith(RobolectricTestRunner.class)
public class G2_MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Polls for up to 10 s until the newest dialog is an instance of the given class and is
     * showing, then returns it; an earlier dialog of that class that was already dismissed does
     * not satisfy the wait.
     */
    private static Dialog awaitDialog(final Class<? extends Dialog> type) throws Exception {
        AppRunner.runUntil(type.getSimpleName(), 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return type.isInstance(d) && d.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private static void back(G2_MainActivity main) {
        // Sends only a key-down event; the assertions after each call show the activity reacts to
        // it without a matching key-up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static Intent push(String json) {
        Bundle bundle = new Bundle();
        bundle.putString("push_data", json);
        // Wraps the JSON in the same bundle layout the launcher forwards (notification_key holding
        // push_data), so newIntent goes through the same push handling as a cold start.
        return new Intent(RuntimeEnvironment.getApplication(), G2_MainActivity.class).putExtra("notification_key", bundle);
    }

    /**
     * Only method and version vary between offers; the fixed URL is what the forced dialog's
     * confirm button must open.
     */
    private static AppUpgradeInfo offer(int method, String version) {
        AppUpgradeInfo info = new AppUpgradeInfo();
        info.setMethod(method);
        info.setLastVersion(version);
        info.setHead("新版本");
        info.setContent("更新内容");
        info.setUrl("http://127.0.0.1/download.html");
        return info;
    }

    @Test
    public void upgradeThenPopupThenTabsBackAndPushes() throws Exception {
        String base = AppRunner.server().baseUrl();
        AppRunner.launch(G1_LauncherActivityTest.launcherIntent());
        // Launching from the launcher and then starting the intent it hands over gives the main
        // screen the launcher's real extras.
        ActivityController<G2_MainActivity> controller = AppRunner.launch(AppRunner.awaitStarted("the main screen", 10000));
        G2_MainActivity main = controller.get();

        Dialog upgrade = awaitDialog(AppUpgradDialog.class);
        assertEquals("发现新版本", ((TextView) upgrade.findViewById(R.id.dialog_appupgrad_title)).getText().toString());
        assertEquals("以后再说", ((TextView) upgrade.findViewById(R.id.dialog_appupgrad_btn_cancel)).getText().toString());
        // While the upgrade dialog is open, 1.5 s pass and the latest dialog must still be it, so
        // the home popup waits behind it rather than covering it.
        AppRunner.runFor(1500);
        assertSame("the home popup waits for the upgrade dialog", upgrade, ShadowDialog.getLatestDialog());
        upgrade.findViewById(R.id.dialog_appupgrad_btn_cancel).performClick();
        assertFalse(upgrade.isShowing());
        // Declining stores the offered version 3.4.0 as ignored and starts nothing; the second
        // test relies on that stored value to skip the offer.
        assertEquals("3.4.0", ClientHelper.getAppUpgradeLastVersion());
        assertNull(AppRunner.nextStarted());

        Dialog popup = awaitDialog(UIIndexPopupDialog.class);
        popup.findViewById(R.id.dialog_index_popup_image).performClick();
        assertFalse(popup.isShowing());
        Intent web = AppRunner.nextStarted();
        assertEquals(W1_WebActivity.class.getName(), web.getComponent().getClassName());
        // Tapping the popup image closes it and opens the web screen with KEY_ORIGINAL_URI set to
        // the server's h5/act.html.
        assertEquals(base + "h5/act.html", web.getStringExtra("KEY_ORIGINAL_URI"));

        TabLayout tabs = main.findViewById(R.id.tl_navigation);
        ViewPager pager = main.findViewById(R.id.vp_content);
        tabs.getTabAt(3).select();
        assertEquals(3, pager.getCurrentItem());
        // Back on any tab other than the first returns to tab 0 and moves the TabLayout selection
        // with it, instead of leaving.
        back(main);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(main.isFinishing());

        // newIntent hands pushes to the running activity: openType 0 opens url in the web screen,
        // and openType 1 opens goods detail with goodsId.
        controller.newIntent(push("{\"openType\":0,\"url\":\"" + base + "h5/news.html\",\"id\":\"1391push1\"}"));
        web = AppRunner.nextStarted();
        assertEquals(W1_WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "h5/news.html", web.getStringExtra("KEY_ORIGINAL_URI"));
        controller.newIntent(push("{\"openType\":1,\"goodsId\":\"g1014\",\"id\":\"1391push2\"}"));
        Intent goods = AppRunner.nextStarted();
        assertEquals(B3_GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("g1014", goods.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_ID));
        // a goods push without goods opens nothing and is not reported
        controller.newIntent(push("{\"openType\":1,\"goodsId\":\"\",\"id\":\"1391push3\"}"));
        assertNull(AppRunner.nextStarted());
        // Reports reach the server asynchronously, so this polls until both ids are marked read;
        // the third id is checked afterwards, so it had at least as long to arrive.
        AppRunner.runUntil("the push reports", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppRunner.server().pushRead("1391push1") && AppRunner.server().pushRead("1391push2");
            }
        });
        assertFalse(AppRunner.server().pushRead("1391push3"));

        // On tab 0 the first back only toasts and keeps the activity; the second back finishes it.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void ignoredVersionIsSkippedAndForcedUpgradeClosesOnDecline() throws Exception {
        // The saved ignored version equals the server's offer, so start-up shows no upgrade
        // dialog; waiting for the popup first ensures start-up has finished before the shown
        // dialogs are scanned.
        ClientHelper.saveAppUpgradeLastVersion("3.4.0");
        G2_MainActivity main = AppRunner.<G2_MainActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), G2_MainActivity.class)).get();
        awaitDialog(UIIndexPopupDialog.class);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof AppUpgradDialog);
        }
        // an optional offer must be newer than the app's 3.3.8; unknown methods show nothing
        assertFalse(main.onAppUpgrade(offer(1, "3.3.8")));
        assertFalse(main.onAppUpgrade(offer(0, "9.9.9")));

        // Accepting an optional offer starts an ACTION_VIEW intent and leaves the stored version
        // at 3.4.0, so only declining writes it.
        assertTrue(main.onAppUpgrade(offer(1, "3.5.0")));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_appupgrad_btn_ok).performClick();
        assertEquals(Intent.ACTION_VIEW, AppRunner.nextStarted().getAction());
        assertEquals("3.4.0", ClientHelper.getAppUpgradeLastVersion());

        // Method 2 shows a dialog even for 3.3.8, so a forced offer skips the newer-version check;
        // that dialog cannot be cancelled.
        assertTrue(main.onAppUpgrade(offer(2, "3.3.8")));
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals("退出应用", ((TextView) forced.findViewById(R.id.dialog_appupgrad_btn_cancel)).getText().toString());
        assertFalse(shadowOf(forced).isCancelable());
        // Confirming opens the download URL but keeps the forced dialog open; only its cancel
        // button finishes the activity.
        forced.findViewById(R.id.dialog_appupgrad_btn_ok).performClick();
        assertEquals("http://127.0.0.1/download.html", AppRunner.nextStarted().getDataString());
        assertTrue(forced.isShowing());
        assertFalse(main.isFinishing());
        forced.findViewById(R.id.dialog_appupgrad_btn_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeAvatarOpensSignInOrTheMeTabAlsoWithLocalTabs() throws Exception {
        G2_MainActivity main = AppRunner.<G2_MainActivity>launch(
                new Intent(RuntimeEnvironment.getApplication(), G2_MainActivity.class)).get();
        final ViewPager pager = main.findViewById(R.id.vp_content);
        // With no saved key, the avatar starts A7_SignInActivity.
        main.findViewById(R.id.user_avatar).performClick();
        assertEquals(A7_SignInActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
        UserKey key = new UserKey();
        key.setAccessId("1391");
        key.setAccessToken("t");
        // A saved key with a made-up id and token is enough for the avatar to move the pager to
        // page 4 without starting any activity.
        ClientHelper.saveUserKey(key);
        main.findViewById(R.id.user_avatar).performClick();
        AppRunner.runUntil("the me tab", 5000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getCurrentItem() == 4;
            }
        });
        assertNull(AppRunner.nextStarted());
    }
}

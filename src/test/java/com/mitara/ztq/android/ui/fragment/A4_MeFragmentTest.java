/*
 * Checks the me tab of the main screen in three states against the test server. Signed out, it
 * offers sign-in, and account items lead to sign-in. Signed in, its nickname, level image, profit
 * tiles and menu are compared with the same data fetched directly through the API. After the saved
 * token is superseded by a second sign-in, it shows the expiry toast, drops the session and
 * returns to signed out. Helpers meTab, signIn, api and text come from F1_SettingsActivityTest,
 * and each test waits on views with AppRunner.runUntil before asserting.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.MeMenuItem;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.model.UserProfit;
import com.mitara.ztq.android.ui.activity.A6_FavoriteListActivity;
import com.mitara.ztq.android.ui.activity.A7_SignInActivity;
import com.mitara.ztq.android.ui.activity.F1_SettingsActivity;
import com.mitara.ztq.android.ui.activity.F4_ShareAppActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.MenuItemView;
import com.mitara.ztq.android.util.CryptoUtils;
import com.mitara.ztq.android.util.FloatNumberUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.api;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.meTab;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.signIn;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab signed out and signed in; an expired key met on the me tab. */
@RunWith(RobolectricTestRunner.class)
public class A4_MeFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Clicks the view and names the activity started. It takes the class name with everything up
     * to the last dot removed by the greedy regex, then adds a space and the KEY_ORIGINAL_URI
     * extra when there is one, e.g. "W1_WebActivity <baseUrl>h5/invite.html".
     */
    private static String started(int viewId, Activity main) {
        main.findViewById(viewId).performClick();
        Intent next = AppRunner.nextStarted();
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (next.hasExtra("KEY_ORIGINAL_URI") ? " " + next.getStringExtra("KEY_ORIGINAL_URI") : "");
    }

    /**
     * Waits up to 10 s for the fifth menu item to receive data, which the tests take as the menu
     * having loaded.
     */
    private static void awaitMenu(final Activity main) throws Exception {
        AppRunner.runUntil("the me menu", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((MenuItemView) main.findViewById(R.id.fragment_me_menu_item5)).getData() != null;
            }
        });
    }

    @Test
    public void signedOutOffersSignIn() throws Exception {
        // No session has been saved in this test, so the tab must show the signed-out layout and
        // hide the profit tiles.
        Activity main = meTab().get();
        awaitMenu(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_signed_out).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_signed_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_me_profit_layout).getVisibility());
        assertEquals("A7_SignInActivity", started(R.id.signed_out_tv_sign, main));
        // settings and the menu's account pages ask for sign-in first; other web items just open
        assertEquals("A7_SignInActivity", started(R.id.fragment_me_button_settings, main));
        // Item 5 needs an account and leads to sign-in, while item 3 opens its web page directly.
        assertEquals("A7_SignInActivity", started(R.id.fragment_me_menu_item5, main));
        assertEquals("W1_WebActivity " + AppRunner.server().baseUrl() + "h5/invite.html",
                started(R.id.fragment_me_menu_item3, main));
    }

    @Test
    public void signedInShowsUserProfitAndMenu() throws Exception {
        signIn("13800000001", CryptoUtils.sha256("123456"));
        // Expected values are fetched through the same API calls, so the assertions follow
        // whatever the server returns rather than fixed text.
        UserInfo info = api().getUserInfo().blockingFirst().getData();
        UserProfit profit = api().getUserProfitInfo().blockingFirst().getData();
        final Activity main = meTab().get();
        // The profit layout turns visible only once its data is shown, so the tiles are read after
        // this wait.
        AppRunner.runUntil("the profit tiles", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.fragment_me_profit_layout).getVisibility() == View.VISIBLE;
            }
        });
        awaitMenu(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_signed_in).getVisibility());
        assertEquals(info.getUser().getNickName(), text(main, R.id.signed_in_tv_nickname));
        // This account's partner id is 2, which is why the level image must come from
        // vp_two_large.
        assertEquals(2, info.getParnerId());
        ImageView level = main.findViewById(R.id.signed_in_tv_user_level_image);
        assertEquals(R.drawable.vp_two_large, shadowOf(level.getDrawable()).getCreatedFromResId());
        assertEquals(String.valueOf(profit.getSaveMoney()), text(main, R.id.signed_in_tv_total_save_money_content));
        int[][] tiles = {{R.id.fragment_me_profit_first_title, R.id.fragment_me_profit_first_content},
                {R.id.fragment_me_profit_second_title, R.id.fragment_me_profit_second_content},
                {R.id.fragment_me_profit_third_title, R.id.fragment_me_profit_third_content}};
        for (int i = 0; i < 3; i++) {
            assertEquals(profit.getProfitItemList().get(i).getTitle(), text(main, tiles[i][0]));
            // Each tile value is formatted by FloatNumberUtil.format and followed by the 元 unit.
            assertEquals(FloatNumberUtil.format(profit.getProfitItemList().get(i).getValue()) + "元", text(main, tiles[i][1]));
        }
        assertEquals(FloatNumberUtil.format(profit.getOkFee()), text(main, R.id.fragment_me_draw_free));

        List<MeMenuItem> menu = api().getNewMyConfigData().blockingFirst().getData().getTitleType();
        int[] items = {R.id.fragment_me_menu_item1, R.id.fragment_me_menu_item2, R.id.fragment_me_menu_item3,
                R.id.fragment_me_menu_item4, R.id.fragment_me_menu_item5};
        String base = AppRunner.server().baseUrl();
        // Expected screen for each menu item in order; item 4 is null and is not clicked here,
        // because A4_MeTaobaoOrdersTest covers it.
        String[] opens = {"A6_FavoriteListActivity", "F4_ShareAppActivity", "W1_WebActivity " + base + "h5/invite.html",
                null, "W1_WebActivity " + base + "h5/redpacket.html"};
        for (int i = 0; i < 5; i++) {
            assertEquals(menu.get(i).getName(), text(main.findViewById(items[i]), R.id.tv_name));
            if (opens[i] != null) {
                assertEquals(opens[i], started(items[i], main));
            }
        }
        assertEquals("W1_WebActivity " + base + "h5/profit.html", started(R.id.fragment_me_profit_first_layout, main));
        // Signed in, settings opens F1 itself instead of sign-in.
        main.findViewById(R.id.fragment_me_button_settings).performClick();
        assertEquals(F1_SettingsActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());
    }

    @Test
    public void expiredKeyIsRemovedAndMePageSignsOut() throws Exception {
        signIn("13960000201", null);
        // the same account signs in elsewhere: the saved token stops working
        api().getVerificationCode("13960000201", 2).blockingFirst();
        // The new session from this second sign-in is never saved, so the app still holds the old
        // token when the me tab loads.
        api().signIn("13960000201", 2, null, AppRunner.server().lastCode("13960000201"), "other").blockingFirst();
        final Activity main = meTab().get();
        AppRunner.runUntil("the expiry notice", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait ends on the expiry toast; the session and layout checks below rely on
                // it having been shown.
                return "登录过期或已在其它设备登录".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ClientHelper.userExists());
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_signed_out).getVisibility());
        // The nickname text is cleared too, not just hidden with its layout.
        assertTrue(text(main, R.id.signed_in_tv_nickname).isEmpty());
    }
}

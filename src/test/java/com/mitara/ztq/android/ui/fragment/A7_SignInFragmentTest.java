/*
 * Runs the sign-in screen A7 end to end against the test server. The first test starts from the
 * launcher and the me tab and signs in with an SMS code. The second starts from a goods page's buy
 * button and signs in with a password. The third hand-builds a WeChat reply and delivers it to
 * WXEntryActivity. The last test covers the form's validation, its 60 s countdown and the toasts
 * for a wrong code or password. Codes are read back from the server by awaitCode, and each of the
 * three flows checks that A7 finishes with RESULT_OK and what the calling screen does next.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.activity.A7_SignInActivity;
import com.mitara.ztq.android.ui.activity.A9_BindPhoneActivity;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.E7_RedPacketActivity;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in on A7 with an SMS code, a password or WeChat, and the screens that asked for it
 * going on; then the form's rules (phone check, countdown, server refusals).
 */
@RunWith(RobolectricTestRunner.class)
public class A7_SignInFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void signInWithCodeFromMePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts from the launcher intent as a tap on the app icon would; the main screen follows,
        // so it is awaited for up to 20 s.
        AppRunner.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ActivityController<G2_MainActivity> main = AppRunner.launch(AppRunner.awaitStarted("main", 20000));
        final TabLayout tabs = main.get().findViewById(R.id.tl_navigation);
        AppRunner.runUntil("tabs", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The me tab is the fifth, so the wait is for exactly five tabs before index 4 is
                // selected.
                return tabs.getTabCount() == 5;
            }
        });
        tabs.getTabAt(4).select();
        AppRunner.runFor(200);
        main.get().findViewById(R.id.signed_out_tv_sign).performClick();
        Intent intent = AppRunner.awaitStarted("sign-in", 5000);
        assertEquals(A7_SignInActivity.class.getName(), intent.getComponent().getClassName());
        // Main goes to the background while A7 is in front; bringing it back later is what makes
        // it show the new user.
        main.pause().stop();

        Activity a7 = AppRunner.launch(intent).get();
        type(a7, R.id.et_phone_number, "13950000001");
        a7.findViewById(R.id.btn_get_verification_code).performClick();
        // The code exists only after the get-code request reaches the server, hence the wait for
        // it.
        type(a7, R.id.et_verification_code, awaitCode("13950000001"));
        a7.findViewById(R.id.btn_start).performClick();
        awaitFinished(a7);
        assertEquals(Activity.RESULT_OK, shadowOf(a7).getResultCode());
        // a new account has no inviter yet, so the invitation red packet is offered
        assertEquals(E7_RedPacketActivity.class.getName(), AppRunner.nextStarted().getComponent().getClassName());

        // Running start and resume again lets the me page pick up the saved session; the wait is
        // for the new account's nickname.
        main.restart().start().resume();
        final TextView nick = main.get().findViewById(R.id.signed_in_tv_nickname);
        AppRunner.runUntil("me page signed in", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户0001".equals(nick.getText().toString());
            }
        });
    }

    @Test
    public void buyingAsksForSignInWithPasswordThenOpensTheUsersCoupon() throws Exception {
        // Uses the first recommended goods from the home page data, so the detail page opens with
        // what the server serves.
        JsonObject goods = data("index/homePage").getAsJsonArray("recommendGoodsList").get(0).getAsJsonObject();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), B3_GoodsDetailActivity.class)
                .putExtra(B3_GoodsDetailActivity.KEY_GOODS_SUMMARY_DATA, goods.toString());
        final Activity b3 = AppRunner.launch(intent).get();
        AppRunner.runUntil("the goods detail", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A non-empty seller name marks the detail as loaded before buy is pressed.
                return ((TextView) b3.findViewById(R.id.goods_detail_seller_info_name)).length() > 0;
            }
        });
        b3.findViewById(R.id.goods_detail_footer_buy).performClick();
        // Buying while signed out shows a confirm dialog, and its OK button leads to sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_ok).performClick();
        Intent login = AppRunner.awaitStarted("sign-in", 5000);
        assertEquals(A7_SignInActivity.class.getName(), login.getComponent().getClassName());

        Activity a7 = AppRunner.launch(login).get();
        RadioGroup modes = a7.findViewById(R.id.rg_switcher);
        // The second child of the switcher selects password mode.
        modes.getChildAt(1).performClick();
        type(a7, R.id.et_phone_number, "13800000001");
        type(a7, R.id.et_password, "123456");
        a7.findViewById(R.id.btn_start).performClick();
        awaitFinished(a7);
        assertEquals(Activity.RESULT_OK, shadowOf(a7).getResultCode());
        // This account's access id is 10001, and the coupon URL below must end with it.
        assertEquals("10001", ClientHelper.getUserKey().getAccessId());

        // Taking this intent off the queue leaves the coupon page as the next one awaited.
        AppRunner.nextStarted(); // the red packet offer (no inviter yet)
        // Delivers the sign-in result to B3 by hand; on RESULT_OK it goes on with the buy and
        // opens a W1 page for this user.
        shadowOf(b3).receiveResult(login, Activity.RESULT_OK, null);
        Intent web = AppRunner.awaitStarted("the coupon page", 10000);
        assertEquals(W1_WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("KEY_ORIGINAL_URI"), web.getStringExtra("KEY_ORIGINAL_URI").endsWith("uid=10001"));
    }

    @Test
    public void weChatReplyToWxEntrySignsInAndOffersPhoneBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        // A package with WeChat's name and application info is registered so the app finds WeChat
        // installed.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        // as the home page's avatar starts it
        ActivityController<A7_SignInActivity> screen = AppRunner.launch(new Intent(app, A7_SignInActivity.class));
        Activity a7 = screen.get();
        a7.findViewById(R.id.login_button_weixin).performClick();
        Intent request = AppRunner.awaitStarted("the WeChat request", 5000);
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The command type extra must equal SendAuth.Req's type, showing the app sent an auth
        // request.
        assertEquals(new SendAuth.Req().getType(), request.getIntExtra("_wxapi_command_type", 0));

        screen.pause().stop(); // WeChat is in front
        // nanoTime gives each run a different code; the reply is handled by WXEntryActivity, which
        // must finish at once.
        Activity entry = AppRunner.launch(weChatReply("wx-" + System.nanoTime())).get();
        assertTrue(entry.isFinishing());
        screen.restart().start().resume();
        // With A7 back in front, the WeChat sign-in completes and phone binding is started.
        Intent bind = AppRunner.awaitStarted("phone binding", 10000);
        assertEquals(A9_BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(ClientHelper.getUserData().getNickName().startsWith("微信用户"));

        // Cancelling phone binding still counts as signed in: A7 finishes with RESULT_OK.
        shadowOf(a7).receiveResult(bind, Activity.RESULT_CANCELED, null);
        assertTrue(a7.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a7).getResultCode());
    }

    @Test
    public void formRulesCountdownAndServerRefusals() throws Exception {
        Activity a7 = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), A7_SignInActivity.class)).get();
        Button getCode = a7.findViewById(R.id.btn_get_verification_code);
        Button start = a7.findViewById(R.id.btn_start);
        // A code is typed first, so only the phone number decides whether the buttons are enabled.
        type(a7, R.id.et_verification_code, "123456");
        // Ten digits, a leading 2 and a letter: each bad number must disable both buttons.
        for (String bad : new String[]{"1395000000", "23950000002", "139500000a2"}) {
            type(a7, R.id.et_phone_number, bad);
            assertFalse(bad, getCode.isEnabled() || start.isEnabled());
        }
        type(a7, R.id.et_phone_number, "13950000002");
        assertTrue(getCode.isEnabled() && start.isEnabled());

        getCode.performClick();
        AppRunner.runFor(100);
        assertFalse(getCode.isEnabled());
        // The countdown starts at 60 s, shown on the button itself.
        assertEquals("60s", getCode.getText().toString());
        String code = awaitCode("13950000002");
        // Picks a code that cannot equal the real one, so the server must refuse it.
        type(a7, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        start.performClick();
        awaitToast("验证码错误或已过期");
        assertTrue(start.isEnabled());
        // Idling the main looper for 61 s runs out the whole 60 s countdown, so the button is
        // enabled again with its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        RadioGroup modes = a7.findViewById(R.id.rg_switcher);
        modes.getChildAt(1).performClick();
        // Password mode has no password typed yet, so start stays disabled.
        assertFalse(start.isEnabled());
        type(a7, R.id.et_phone_number, "13800000001");
        // One digit too many makes the password wrong; the refusal must leave no session saved.
        type(a7, R.id.et_password, "1234567");
        start.performClick();
        awaitToast("手机号或密码错误");
        assertFalse(ClientHelper.userExists());
    }

    /**
     * Builds the reply that WeChat sends after authorising. A SendAuth.Resp goes into a bundle
     * with the token key and is sent by the SDK's MMessageActV2 to WXEntryActivity. The
     * ContextWrapper reports WeChat's package name as the sender. send starts an activity, whose
     * intent nextStarted returns.
     */
    private static Intent weChatReply(String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "none";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        return AppRunner.nextStarted();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Polls the server for up to 10 s until a code has been issued for the phone, then returns the
     * latest one.
     */
    private static String awaitCode(final String phone) throws Exception {
        AppRunner.runUntil("a code for " + phone, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return AppRunner.server().lastCode(phone) != null;
            }
        });
        return AppRunner.server().lastCode(phone);
    }

    /**
     * A successful sign-in finishes A7; waiting for isFinishing is how the flows know it ended.
     */
    private static void awaitFinished(final Activity activity) throws Exception {
        AppRunner.runUntil("sign-in finished", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Reads a server endpoint directly and returns the data member of its JSON object.
     */
    private static JsonObject data(String path) throws Exception {
        URL url = new URL(AppRunner.server().baseUrl() + path);
        return JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject()
                .getAsJsonObject("data");
    }
}

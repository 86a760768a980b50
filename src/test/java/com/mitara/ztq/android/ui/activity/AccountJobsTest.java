/*
 * Tests run the account screens against AppRunner's local server. Accounts are made through the
 * app's ApiService: signIn type 2 with a requested code, or signInWithWechat with an id made
 * unique by System.nanoTime(). The signIn helper stores the session locally, as the app does,
 * before a screen starts. Screens are started from a button on another screen, or through their
 * static start method from a plain host activity whose next started intent is launched. Each test
 * uses its own phone numbers, so server state from one test does not change another's results.
 * Verification codes are read back from the server with lastCode, and the await helpers poll with
 * runUntil under time limits.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.CryptoUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A1 register and A2 password login (started directly: nothing in the app starts them), set and
 * reset password (A3), bind phone with the code-5 merge (A9) and nickname (A8), each started as
 * its caller starts it, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void registerFromLoginThenLogInWithThePassword() throws Exception {
        Activity a2 = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), A2_UserLoginActivity.class)).get();
        // The register button starts A1; awaitStarted captures that intent so it can be launched
        // here and later handed back to A2 as a result.
        a2.findViewById(R.id.login_button_register).performClick();
        Intent register = AppRunner.awaitStarted("register", 5000);
        Activity a1 = AppRunner.launch(register).get();
        type(a1, R.id.et_phone_number, "13950000101");
        // Typed before any code has been requested, so signing up is refused on the code field
        // whatever its value.
        type(a1, R.id.et_verification_code, "123456");
        type(a1, R.id.et_password, "abc123");
        a1.findViewById(R.id.btn_sign_up).performClick();
        assertEquals("请先获取验证码", ((TextView) a1.findViewById(R.id.et_verification_code)).getError().toString());
        a1.findViewById(R.id.btn_verify).performClick();
        awaitToast("验证码已发送，请注意查收");
        // The real code is the one the server issued for this phone.
        type(a1, R.id.et_verification_code, AppRunner.server().lastCode("13950000101"));
        a1.findViewById(R.id.btn_sign_up).performClick();
        // A1 finishes with RESULT_OK and leaves a stored user.
        awaitFinished(a1);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a1).getResultCode());
        assertTrue(ClientHelper.userExists());
        // Handing A1's OK result back to A2 makes the login screen finish OK too, so registering
        // from login closes both screens.
        shadowOf(a2).receiveResult(register, Activity.RESULT_OK, null);
        assertTrue(a2.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a2).getResultCode());

        // Removing only the key logs out, so the same phone can sign in with its password below.
        ClientHelper.removeUserKey();
        Activity login = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), A2_UserLoginActivity.class)).get();
        // Ten digits starting with 2 and a five-character password: one click sets both field
        // errors.
        type(login, R.id.login_phone_edittext, "2395000010");
        type(login, R.id.login_password_edittext, "abc12");
        login.findViewById(R.id.login_button_sign).performClick();
        assertEquals("请输入正确的手机号码", ((TextView) login.findViewById(R.id.login_phone_edittext)).getError().toString());
        assertEquals("密码至少6位", ((TextView) login.findViewById(R.id.login_password_edittext)).getError().toString());
        type(login, R.id.login_phone_edittext, "13950000101");
        // A wrong six-character password reaches the server and is refused with a toast.
        type(login, R.id.login_password_edittext, "abc124");
        login.findViewById(R.id.login_button_sign).performClick();
        awaitToast("手机号或密码错误");
        type(login, R.id.login_password_edittext, "abc123");
        login.findViewById(R.id.login_button_sign).performClick();
        awaitFinished(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The server's default nickname: 用户 followed by the phone's last four digits, 0101 here.
        assertEquals("用户0101", ClientHelper.getUserData().getNickName());
    }

    @Test
    public void setPasswordWithTheBoundPhone() throws Exception {
        // Type 2 signs in with a code and no password, which creates an account with no password
        // set.
        signIn(api().signIn("13950000201", 2, null, code("13950000201", 2), "").blockingFirst().getData());
        // A bare host activity only captures the intent that A3's start method builds.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // as F1 starts it for an account whose password is not set yet
        A3_ForgetPasswordActivity.start(host, "13950000201", false);
        Activity a3 = AppRunner.launch(shadowOf(host).getNextStartedActivity()).get();
        assertEquals("设置密码", ((TextView) a3.findViewById(R.id.forget_password_title)).getText().toString());
        assertFalse(a3.findViewById(R.id.et_phone_number).isEnabled());
        TextView submit = a3.findViewById(R.id.btn_start);
        type(a3, R.id.et_verification_code, "123456");
        type(a3, R.id.et_password_first, "abc123");
        // The submit button stays off while the second password is five characters. Six characters
        // turn it on even though they differ from the first, so the mismatch only shows after
        // submitting.
        type(a3, R.id.et_password_second, "abc12");
        assertFalse(submit.isEnabled());
        type(a3, R.id.et_password_second, "abc124");
        submit.performClick();
        // The first refusal is the missing code request; the password mismatch is reported only
        // after a code has been sent.
        assertEquals("请先获取验证码", ((TextView) a3.findViewById(R.id.et_verification_code)).getError().toString());

        a3.findViewById(R.id.btn_get_verification_code).performClick();
        awaitToast("验证码已发送，请注意查收");
        String code = AppRunner.server().lastCode("13950000201");
        submit.performClick();
        assertEquals("两次输入的密码不一致", ((TextView) a3.findViewById(R.id.et_password_first)).getError().toString());
        type(a3, R.id.et_password_second, "abc123");
        // Picks a six-digit code that cannot equal the real one, so the server refuses it and the
        // screen stays open.
        type(a3, R.id.et_verification_code, code.equals("000000") ? "111111" : "000000");
        submit.performClick();
        awaitToast("验证码错误或已过期");
        assertFalse(a3.isFinishing());

        type(a3, R.id.et_verification_code, code);
        submit.performClick();
        awaitFinished(a3);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a3).getResultCode());
        // The flag is set locally. A type 1 sign-in sends the SHA-256 of the password and returns
        // the same user id.
        assertTrue(ClientHelper.getUserData().isPasswordSet());
        User again = api().signIn("13950000201", 1, CryptoUtils.sha256("abc123"), null, "").blockingFirst().getData();
        assertEquals(ClientHelper.getUserData().getUserId(), again.getUserId());
    }

    @Test
    public void resetForgottenPasswordLoggedOut() throws Exception {
        // The account exists on the server but is not stored locally, so the app is logged out.
        api().signIn("13950000501", 2, null, code("13950000501", 2), "").blockingFirst();
        Activity a2 = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), A2_UserLoginActivity.class)).get();
        // The reset link on the login screen starts A3; here the phone field is editable.
        a2.findViewById(R.id.login_button_reset_password).performClick();
        Activity a3 = AppRunner.launch(AppRunner.awaitStarted("reset password", 5000)).get();
        type(a3, R.id.et_phone_number, "13950000501");
        a3.findViewById(R.id.btn_get_verification_code).performClick();
        awaitToast("验证码已发送，请注意查收");
        type(a3, R.id.et_verification_code, AppRunner.server().lastCode("13950000501"));
        type(a3, R.id.et_password_first, "xyz789");
        type(a3, R.id.et_password_second, "xyz789");
        a3.findViewById(R.id.btn_start).performClick();
        awaitFinished(a3);
        assertEquals(Activity.RESULT_OK, shadowOf(a3).getResultCode());
        // The new password works for a type 1 sign-in, and the nickname shows it is the same
        // account.
        User again = api().signIn("13950000501", 1, CryptoUtils.sha256("xyz789"), null, "").blockingFirst().getData();
        assertEquals("用户0501", again.getNickName());
    }

    @Test
    public void bindPhoneThenMergeOnCodeFive() throws Exception {
        signIn(api().signInWithWechat("wx-a-" + System.nanoTime(), "WECHAT_APP_ID", "").blockingFirst().getData());
        // The first account's id is expected to survive the merge below.
        long owner = ClientHelper.getUserData().getUserId();
        Activity a9 = startBindPhone();
        TextView send = a9.findViewById(R.id.bind_phone_btn_get_verification_code);
        TextView submit = a9.findViewById(R.id.bind_phone_btn_start);
        // With ten digits both buttons are off. An eleventh digit enables sending, while
        // submitting waits for a code.
        type(a9, R.id.bind_phone_et_phone_number, "1395000030");
        assertFalse(send.isEnabled() || submit.isEnabled());
        type(a9, R.id.bind_phone_et_phone_number, "13950000301");
        assertTrue(send.isEnabled() && !submit.isEnabled());
        send.performClick();
        // awaitCode returns once the server holds a code for this phone.
        type(a9, R.id.bind_phone_verification_code, awaitCode("13950000301"));
        // while the countdown runs, editing the phone does not turn sending back on
        type(a9, R.id.bind_phone_et_phone_number, "13950000301");
        // Gives the text watcher and countdown time to run before the button state is read.
        AppRunner.runFor(100);
        assertFalse(send.isEnabled());
        submit.performClick();
        awaitFinished(a9);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound phone is stored with the local user.
        assertEquals("13950000301", ClientHelper.getUserData().getPhoneNumber());

        // another WeChat account asks for the same phone: code 5, then the merge
        signIn(api().signInWithWechat("wx-b-" + System.nanoTime(), "WECHAT_APP_ID", "").blockingFirst().getData());
        final Activity merge = startBindPhone();
        type(merge, R.id.bind_phone_et_phone_number, "13950000301");
        // The code left over from the first binding is kept so the wait below accepts only a newly
        // issued one.
        String old = AppRunner.server().lastCode("13950000301");
        merge.findViewById(R.id.bind_phone_btn_get_verification_code).performClick();
        type(merge, R.id.bind_phone_verification_code, awaitNewCode("13950000301", old));
        merge.findViewById(R.id.bind_phone_btn_start).performClick();
        // Asking for a phone that another account already holds gets code 5, so the screen shows a
        // confirm dialog instead of finishing.
        AppRunner.runUntil("the merge question", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertFalse(merge.isFinishing());
        // Confirming runs the merge.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_ok).performClick();
        awaitFinished(merge);
        assertEquals("账号合并成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(merge).getResultCode());
        // After the merge the local user, the stored access id and the server's user info all name
        // the first account.
        assertEquals(owner, ClientHelper.getUserData().getUserId());
        assertEquals(String.valueOf(owner), ClientHelper.getUserKey().getAccessId());
        assertEquals(owner, api().getUserInfo().blockingFirst().getData().getUser().getUserId());
    }

    @Test
    public void changeNickname() throws Exception {
        signIn(api().signIn("13950000401", 2, null, code("13950000401", 2), "").blockingFirst().getData());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Started with an empty nickname, A8 finishes at once.
        A8_ModifyNickNameActivity.start(host, "");
        assertTrue(AppRunner.launch(shadowOf(host).getNextStartedActivity()).get().isFinishing());
        A8_ModifyNickNameActivity.start(host, ClientHelper.getUserData().getNickName());
        Activity a8 = AppRunner.launch(shadowOf(host).getNextStartedActivity()).get();
        TextView submit = a8.findViewById(R.id.btn_start);
        // Submitting the unchanged nickname does not finish the screen.
        submit.performClick();
        AppRunner.runFor(300);
        assertFalse(a8.isFinishing());
        // Empty text turns submit off. Whitespace-only text keeps it on but is refused with a
        // field error.
        type(a8, R.id.modify_nickname_edit_content, "");
        assertFalse(submit.isEnabled());
        type(a8, R.id.modify_nickname_edit_content, "  ");
        submit.performClick();
        assertEquals("昵称不能为空", ((TextView) a8.findViewById(R.id.modify_nickname_edit_content)).getError().toString());
        type(a8, R.id.modify_nickname_edit_content, " 小新 ");
        // The surrounding spaces are trimmed: the server stores "小新".
        submit.performClick();
        awaitFinished(a8);
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a8).getResultCode());
        assertEquals("小新", api().getUserInfo().blockingFirst().getData().getUser().getNickName());
    }

    /**
     * Starts A9 the way its callers do and launches the intent it built.
     */
    private static Activity startBindPhone() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        A9_BindPhoneActivity.start(host);
        return AppRunner.launch(shadowOf(host).getNextStartedActivity()).get();
    }

    /**
     * The app's own ApiService, so these requests reach the same server as the screens.
     */
    private static ApiService api() {
        return ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
    }

    /** Requests a code of the given type and answers it. */
    private static String code(String phone, int type) throws Exception {
        // blockingFirst waits until the code has been sent, so lastCode then returns this code.
        api().getVerificationCode(phone, type).blockingFirst();
        return AppRunner.server().lastCode(phone);
    }

    /** Keeps the session as the app's sign-in screens do. */
    private static void signIn(User user) {
        // The access id is the user id as text and the token comes from the sign-in response; the
        // user data is stored alongside it.
        UserKey key = new UserKey();
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
    }

    /**
     * setText runs the field's text watchers, so enabled states can be asserted right after
     * typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String awaitCode(String phone) throws Exception {
        return awaitNewCode(phone, null);
    }

    /**
     * Polls for up to 10 seconds until the server's last code for the phone is non-null and
     * differs from old; a null old accepts any code.
     */
    private static String awaitNewCode(final String phone, final String old) throws Exception {
        AppRunner.runUntil("a code for " + phone, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String code = AppRunner.server().lastCode(phone);
                return code != null && !code.equals(old);
            }
        });
        return AppRunner.server().lastCode(phone);
    }

    /**
     * Polls isFinishing for up to 10 seconds; a timeout names the activity.
     */
    private static void awaitFinished(final Activity activity) throws Exception {
        AppRunner.runUntil(activity.getClass().getSimpleName() + " finished", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }
}

/*
 * Tests the settings screen, its rows and the avatar change, using helpers that sign in through
 * ApiService and store the key and user in ClientHelper before any screen opens. Screens are
 * launched by hand from the intents they ask for, and changes driven by the server are awaited by
 * polling a toast or a view's text for up to 10 s. The first test walks every row in turn, from
 * the me tab through to sign out, and then revives the main screen to check that it shows the
 * signed-out layout. Other tests set the server state directly, for example binding a phone
 * through the API, and then deliver the result the screen waits for.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.event.WechatAuthEvent;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.api.ApiResult;
import com.mitara.ztq.android.network.api.ApiService;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (rows, their screens, cache, Taobao, Alipay, sign out) and changing the avatar there. */
@RunWith(RobolectricTestRunner.class)
public class F1_SettingsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, since sign-in and every settings row talk to this server.
        AppRunner.server();
    }

    /**
     * The ApiService the app itself uses, taken from its application component.
     */
    public static ApiService api() {
        return ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
    }

    /** Signs in as A7 does (with a code when password is null) and saves key and user as the presenters do. */
    public static User signIn(String phone, String password) throws Exception {
        // With no password, a code of type 2 is requested and sign-in uses mode 2 with the code
        // the server last issued for the phone; with a password it uses mode 1 and no code.
        if (password == null) {
            api().getVerificationCode(phone, 2).blockingFirst();
        }
        return save(api().signIn(phone, password == null ? 2 : 1, password,
                password == null ? AppRunner.server().lastCode(phone) : null, "test"));
    }

    /**
     * The user id becomes the access id as text, for example 42 becomes "42"; saving the key and
     * the user makes later screens and requests treat this user as signed in.
     */
    static User save(Observable<ApiResult<User>> reply) {
        User user = reply.blockingFirst().getData();
        UserKey key = new UserKey();
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
        return user;
    }

    public static String text(Activity a, int id) {
        // Looks the id up from the window's decor view, so any view in the activity can be read.
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen, started as the launcher starts it, on its me tab. */
    public static ActivityController<G2_MainActivity> meTab() throws Exception {
        // Selects the last tab, which these tests treat as the me tab.
        ActivityController<G2_MainActivity> main = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), G2_MainActivity.class));
        TabLayout tabs = main.get().findViewById(R.id.tl_navigation);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        return main;
    }

    /**
     * Lets 300 ms run after launch so the rows are filled before they are read.
     */
    static Activity settings() throws Exception {
        Activity f1 = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), F1_SettingsActivity.class)).get();
        AppRunner.runFor(300);
        return f1;
    }

    /**
     * Polls for up to 10 s until the latest toast equals the given text; an older toast with other
     * text does not end the wait.
     */
    public static void awaitToast(final String toast) throws Exception {
        AppRunner.runUntil(toast, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    public static void awaitText(final Activity screen, final int id, final String value) throws Exception {
        AppRunner.runUntil(value, 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(text(screen, id));
            }
        });
    }

    /** With storage allowed, taps the avatar row and takes the picker's and uCrop's results; the cropped file. */
    public static File pickAndCrop(Activity screen, int row, byte[] cropped) throws Exception {
        // Granting the permission before the tap lets the row go on to the picker.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(row).performClick();
        ShadowActivity shadow = shadowOf(screen);
        assertNull(AppRunner.nextStarted()); // the picker stand-in shows nothing

        // The file is never created; only its path goes into the faked picker result, with request
        // code 233 and the SELECTED_PHOTOS list.
        File photo = new File(screen.getCacheDir(), "photo.jpg");
        shadow.callOnActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // The picker result makes the screen start the crop screen for a result, with this photo
        // as input and a maximum width of 256.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(256, crop.intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped bytes are written to the output path the crop screen was given, with its
        // folders made first, before RESULT_OK is delivered with that Uri.
        File file = new File(out.getPath());
        file.getParentFile().mkdirs();
        FileOutputStream os = new FileOutputStream(file);
        os.write(cropped);
        os.close();
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        return file;
    }

    /** The signed-in user's avatar as the server now serves it. */
    public static byte[] serverAvatar() throws Exception {
        // Reads the current avatar URL from getUserInfo and downloads it one byte at a time until
        // read returns -1.
        String head = api().getUserInfo().blockingFirst().getData().getUser().getHeadUrl();
        InputStream in = new URL(head).openStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            buf.write(b);
        }
        return buf.toByteArray();
    }

    @Test
    public void settingsShowTheUserOpenTheirScreensAndSignOut() throws Exception {
        // Signs in with a code, so no password is set, and writes 5000 bytes to the cache so the
        // cache size is not "0 B".
        User user = signIn("13960000101", null);
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream os = new FileOutputStream(junk);
        os.write(new byte[5000]);
        os.close();

        final ActivityController<G2_MainActivity> main = meTab();
        // The nickname fills in only after the me tab loads the user, so the settings button is
        // used after that.
        AppRunner.runUntil("me page signed in", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main.get(), R.id.signed_in_tv_nickname).length() > 0;
            }
        });
        main.get().findViewById(R.id.fragment_me_button_settings).performClick();
        Intent intent = AppRunner.awaitStarted("settings", 5000);
        // Main is paused and stopped as if settings covered it, and restarted after sign out so it
        // reads the signed-in state again.
        main.pause().stop();
        final Activity f1 = AppRunner.launch(intent).get();
        AppRunner.runFor(300);
        assertEquals(user.getNickName(), text(f1, R.id.settings_nickname_content));
        assertEquals("13960000101", text(f1, R.id.settings_phone_bind_content));
        assertEquals("未设置", text(f1, R.id.settings_password_content));
        assertEquals("去绑定", text(f1, R.id.settings_wechat_bind_content));
        assertEquals("去绑定", text(f1, R.id.settings_taobao_bind_content));
        assertFalse("0 B".equals(text(f1, R.id.settings_cache_size)));

        f1.findViewById(R.id.settings_nickname_layout).performClick();
        Intent a8 = AppRunner.nextStarted();
        assertEquals(A8_ModifyNickNameActivity.class.getName(), a8.getComponent().getClassName());
        assertEquals(user.getNickName(), a8.getStringExtra("nickname"));
        f1.findViewById(R.id.settings_password_layout).performClick();
        Intent a3 = AppRunner.nextStarted();
        assertEquals(A3_ForgetPasswordActivity.class.getName(), a3.getComponent().getClassName());
        assertEquals("13960000101", a3.getStringExtra("phoneNumber"));
        // The default of true makes this check fail if the extra is missing; a code sign-in leaves
        // the password unset.
        assertFalse(a3.getBooleanExtra("password_set", true));
        f1.findViewById(R.id.settings_phone_bind_layout).performClick();
        assertNull(AppRunner.nextStarted()); // the bound phone is only shown
        // WeChat is not installed in this test, so the row only shows a confirm dialog.
        f1.findViewById(R.id.settings_wechat_bind_layout).performClick();
        assertEquals("您还没有安装微信，是否前往下载？",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_confirm_layout_text));
        ShadowDialog.getLatestDialog().dismiss();
        // Taobao: the Baichuan stand-in signs in at once and tbAuth links it; a second tap unbinds after its confirm
        f1.findViewById(R.id.settings_taobao_bind_layout).performClick();
        // Polls up to 10 s because the bound state comes back from the server.
        awaitText(f1, R.id.settings_taobao_bind_content, "已绑定");
        assertEquals("淘宝用户", AppRunner.server().taobaoAccount(user.getUserId()));
        f1.findViewById(R.id.settings_taobao_bind_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_ok).performClick();
        awaitText(f1, R.id.settings_taobao_bind_content, "去绑定");

        // Alipay: not set, so the row opens the server's page; its form sets the account, shown on return
        assertEquals("去设置", text(f1, R.id.settings_alipay_account_content));
        f1.findViewById(R.id.settings_alipay_account_layout).performClick();
        Intent w1 = AppRunner.nextStarted();
        assertEquals(W1_WebActivity.class.getName(), w1.getComponent().getClassName());
        String page = w1.getStringExtra("KEY_ORIGINAL_URI");
        // The page address is the server base URL plus the user id.
        assertEquals(AppRunner.server().baseUrl() + "h5/alipay.html?uid=" + user.getUserId(), page);
        // Posts the form straight to the server to set the account; the row then refreshes on
        // return even though the result is RESULT_CANCELED.
        HttpURLConnection form = (HttpURLConnection) new URL(page).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("account=pay%40example.com".getBytes("UTF-8"));
        assertEquals(200, form.getResponseCode());
        shadowOf(f1).receiveResult(w1, Activity.RESULT_CANCELED, null);
        awaitText(f1, R.id.settings_alipay_account_content, "pay@example.com");

        // Clearing deletes the junk file and resets the size label to "0 B".
        f1.findViewById(R.id.settings_cache_layout).performClick();
        awaitToast("缓存已清除");
        assertFalse(junk.exists());
        assertEquals("0 B", text(f1, R.id.settings_cache_size));

        f1.findViewById(R.id.settings_sign_out).performClick();
        // Confirming sign out finishes settings and clears the stored user in ClientHelper.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_layout_ok).performClick();
        AppRunner.runUntil("signed out", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return f1.isFinishing();
            }
        });
        assertFalse(ClientHelper.userExists());
        // Moving main back through restart, start and resume makes it show the signed-out layout.
        main.restart().start().resume();
        AppRunner.runFor(300);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.layout_signed_out).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.layout_signed_in).getVisibility());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        signIn("13960000102", null);
        Activity f1 = settings();
        // A short payload that the server must hand back byte for byte as the new avatar.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        File cropped = pickAndCrop(f1, R.id.settings_profile_layout, png);
        awaitToast("头像修改成功");
        // The cropped file is removed after a successful upload.
        assertFalse(cropped.exists());
        assertArrayEquals(png, serverAvatar());
    }

    @Test
    public void unboundRowsOpenBindingAndReturnsRefresh() throws Exception {
        // Signing in with a WeChat id leaves WeChat bound and the phone unbound.
        save(api().signInWithWechat("wx-13960000103", "WECHAT_APP_ID", "test"));
        Activity f1 = settings();
        assertEquals("已绑定", text(f1, R.id.settings_wechat_bind_content));
        assertEquals("去绑定", text(f1, R.id.settings_phone_bind_content));
        f1.findViewById(R.id.settings_phone_bind_layout).performClick();
        // The phone row now starts the bind screen for a result instead of starting nothing.
        ShadowActivity.IntentForResult a9 = shadowOf(f1).getNextStartedActivityForResult();
        assertEquals(A9_BindPhoneActivity.class.getName(), a9.intent.getComponent().getClassName());
        // A9 binds the phone and answers OK: the rows are read again from the server
        api().getVerificationCode("13960000103", 3).blockingFirst();
        api().BindPhoneOrWechat("13960000103", AppRunner.server().lastCode("13960000103"), null, null).blockingFirst();
        shadowOf(f1).receiveResult(a9.intent, Activity.RESULT_OK, null);
        final Activity screen = f1;
        AppRunner.runUntil("the bound phone", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13960000103".equals(text(screen, R.id.settings_phone_bind_content));
            }
        });
    }

    @Test
    public void wechatReplyBindsWechat() throws Exception {
        signIn("13960000104", null);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With WeChat installed, the row asks for authorization instead of showing the download
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        Activity f1 = settings();
        f1.findViewById(R.id.settings_wechat_bind_layout).performClick();
        // WeChat's reply, as WXEntryActivity posts it
        RxBus.getInstance().post(new WechatAuthEvent(true, "wx-13960000104"));
        awaitToast("微信绑定成功");
        assertEquals("已绑定", text(f1, R.id.settings_wechat_bind_content));
        // Once bound, the row loses its click listener, and the server reports WeChat as bound.
        assertFalse(f1.findViewById(R.id.settings_wechat_bind_layout).hasOnClickListeners());
        assertTrue(api().getUserInfo().blockingFirst().getData().getUser().isWechatBound());
    }
}

/*
 * Signs a test user in against the local server, opens the share-app screen and checks each poster
 * it renders, then the actions on the shown poster. The test reads the share info straight from
 * the API and waits until the pager holds one page per template. For each template it rebuilds the
 * cache path the screen writes to and compares the poster with a fresh download of the template:
 * same size, the share URL readable from the QR box, and unchanged pixels outside that box. It
 * then drives long press, tap, share and copy in that order, checking the latest toast, started
 * intent, dialog or clipboard after each. readQr, assertNear, read and signIn supply the decoding,
 * colour, byte and session steps those checks need.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.model.ShareAppInfo;
import com.mitara.ztq.android.model.SharePostInfo;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserKey;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;
import com.mitara.ztq.android.util.MD5Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share-app screen builds a poster from each of the replacement's templates with the QR
 * of the user's share URL drawn where the template says, pages them, saves the shown one to
 * Pictures, shares through the share stand-in and copies the link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class F4_ShareAppActivityTest {

    /**
     * Calls AppRunner.server() once before any test in the class runs; signIn later reads the
     * issued sign-in code from the result of the same call.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Test
    public void postersCarryTheShareQrAndCanBeSavedSharedAndCopied() throws Exception {
        // Signing in comes first because the invitation code checked below is read from
        // ClientHelper.getUserData(), which signIn saves.
        ApiService api = signIn("13970000261");
        Application app = RuntimeEnvironment.getApplication();
        ShareAppInfo info = api.getShareAppInfo2().blockingFirst().getData();
        final List<SharePostInfo> templates = info.getPostList();
        String shareUrl = info.getShareUrl();
        // The share URL must carry the signed-in user's invitation code as a code= parameter; the
        // URL is passed as the failure message so a mismatch shows it.
        assertTrue(shareUrl, shareUrl.contains("code=" + ClientHelper.getUserData().getInvitationCode()));

        final Activity screen = AppRunner.launch(new Intent(app, F4_ShareAppActivity.class)).get();
        final ViewPager pager = screen.findViewById(R.id.f4_share_app_viewpager);
        // Polls for up to 20000 ms until the adapter exists and has exactly one page per template;
        // reading the pager any earlier would find no adapter.
        AppRunner.runUntil("the posters", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == templates.size();
            }
        });
        // The screen starts on the middle template by integer division: 5 templates give page 2, 4
        // give page 2, and 1 gives page 0.
        assertEquals(templates.size() / 2, pager.getCurrentItem());

        File[] posters = new File[templates.size()];
        for (int i = 0; i < templates.size(); i++) {
            SharePostInfo t = templates.get(i);
            String template = t.getTemplatePicUrl();
            // Path is external cache dir / post / md5 of the share URL / md5 of the template URL,
            // so each cached poster is keyed to both the user's link and its template.
            posters[i] = new File(new File(new File(app.getExternalCacheDir(), "post"), MD5Utils.md5(shareUrl)), MD5Utils.md5(template));
            Bitmap poster = BitmapFactory.decodeFile(posters[i].getPath());
            // The template is downloaded again so the poster can be compared with its untouched
            // background.
            Bitmap background = BitmapFactory.decodeStream(new URL(template).openStream());
            assertEquals(background.getWidth(), poster.getWidth());
            assertEquals(background.getHeight(), poster.getHeight());
            // The QR box comes from the template's own fields in poster pixels; createBitmap
            // throws if the box runs past the poster's edge, which fails the test.
            int x = t.getQrCodeX(), y = t.getQrCodeY(), w = t.getQrCodeWidth(), h = t.getQrCodeHeight();
            assertEquals(shareUrl, readQr(Bitmap.createBitmap(poster, x, y, w, h)));
            // Pixel (5,5) checks a corner far from the QR, and (x-3, mid-height) checks just left
            // of the box, so the QR must be drawn only inside its box; both are compared loosely
            // because the images are compressed.
            assertNear(background.getPixel(5, 5), poster.getPixel(5, 5));
            assertNear(background.getPixel(x - 3, y + h / 2), poster.getPixel(x - 3, y + h / 2));
        }

        // A long press saves the shown poster to Pictures.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saving needs both the write permission and mounted storage, so both are set before the
        // long press.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pager.getChildAt(0).findViewById(R.id.f4_share_app_post_list_cell_image).performLongClick();
        assertEquals(screen.getString(R.string.general_page_save_image_success), ShadowToast.getTextOfLatestToast());
        File[] saved = pictures.listFiles();
        // Exactly one file is expected in Pictures, so the long press writes a single file there.
        assertEquals(1, saved.length);
        // The saved file must equal the cached poster of the current page byte for byte, not
        // merely show the same picture.
        assertArrayEquals(read(posters[pager.getCurrentItem()]), read(saved[0]));

        // A tap previews the posters from the shown one.
        pager.getChildAt(0).findViewById(R.id.f4_share_app_post_list_cell_image).performClick();
        Intent preview = AppRunner.nextStarted();
        assertEquals(H1_ImageGalleryActivity.class.getName(), preview.getComponent().getClassName());
        // The gallery must open at the pager's current index; the default of -1 makes a missing
        // extra fail instead of passing as 0.
        assertEquals(pager.getCurrentItem(), preview.getIntExtra(H1_ImageGalleryActivity.KEY_INITIAL_POSITION, -1));
        // The first image path is the first template's poster, so the gallery list follows
        // template order.
        assertEquals(posters[0].getPath(), preview.getStringArrayListExtra(H1_ImageGalleryActivity.KEY_IMAGE_LIST).get(0));

        // Sharing needs WeChat; with it, the share stand-in answers that there is no channel.
        screen.findViewById(R.id.f4_share_app_button_share_to_wechat).performClick();
        // Before the package is installed, the share click shows a confirm dialog instead of
        // sharing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UIConfirmDialog);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registers a package under that name in Robolectric's package manager, so the screen's
        // installed-app check now passes.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        screen.findViewById(R.id.f4_share_app_button_share_to_wechat).performClick();
        // Lets 100 ms of looper time pass so the share outcome is posted before the toast is read.
        AppRunner.runFor(100);
        assertEquals(screen.getString(R.string.share_preview_page_share_failed), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.f4_share_app_button_copylink).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the share URL itself, not the poster, as the first clip item.
        assertEquals(shareUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(screen.getString(R.string.share_app_page_clip_operation_success), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Copies the region's ARGB pixels row by row with a stride of its width into a luminance
     * source, binarizes it and decodes one QR code; a region with no readable code throws, which
     * fails the test.
     */
    private static String readQr(Bitmap region) throws Exception {
        int[] pixels = new int[region.getWidth() * region.getHeight()];
        region.getPixels(pixels, 0, region.getWidth(), 0, 0, region.getWidth(), region.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(region.getWidth(), region.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    /** Colours equal within JPEG's error. */
    private static void assertNear(int expected, int actual) {
        // Shifts 0, 8 and 16 compare the blue, green and red bytes, and alpha is ignored; each
        // channel must differ by less than 12, so 0xff203040 against 0xff2a3040 passes, since red
        // differs by 10.
        for (int shift = 0; shift <= 16; shift += 8) {
            int e = (expected >> shift) & 0xff, a = (actual >> shift) & 0xff;
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(e - a) < 12);
        }
    }

    private static byte[] read(File file) throws Exception {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    /** Signs in with a code as the sign-in screen does and saves the session. */
    private static ApiService signIn(String phone) throws Exception {
        // Uses the ApiService from the application's component, the same instance the screens get.
        ApiService api = ((ZTApp) RuntimeEnvironment.getApplication()).getApplicationComponent().getApiService();
        // The code request must come first: signIn passes the same type 2 and the code the server
        // last issued for that phone.
        api.getVerificationCode(phone, 2).blockingFirst();
        User user = api.signIn(phone, 2, null, AppRunner.server().lastCode(phone), "test").blockingFirst().getData();
        UserKey key = new UserKey();
        // The access id is the user id as a string; saving both the key and the user data puts the
        // session where later requests and getUserData find it.
        key.setAccessId(String.valueOf(user.getUserId()));
        key.setAccessToken(user.getAccessToken());
        ClientHelper.saveUserKey(key);
        ClientHelper.saveUserData(user);
        return api;
    }
}

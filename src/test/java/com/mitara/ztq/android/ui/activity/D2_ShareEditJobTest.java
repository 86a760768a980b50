/*
 * Exercises the share editor and the share preview against the test server. Before each test the
 * WeChat package is installed, external storage write permission is granted and storage is
 * mounted, so saving and handing over can go ahead. openEditor reaches the editor through the
 * goods detail screen's share button and waits for four pictures; tick, selected and shareTo then
 * drive the picture checkboxes, the selected-count label and the share selector dialog. shareInfo
 * calls the share info endpoint directly with the saved user's key, so the editor text can be
 * compared with what the server returns. Each test signs in its own phone number, and the
 * logged-out test signs in partway through.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;

import org.junit.Before;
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
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a goods: from the detail page to the share editor (D2) with the replacement's
 * share info, picture selection, copied text, saved pictures and the hand-over to WeChat; and the
 * share preview (D1) when started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class D2_ShareEditJobTest {

    /**
     * Runs once before any test, because the detail, editor and preview screens load from this
     * server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    @Before
    public void weChatInstalledAndStorageAllowed() {
        // Runs before each test, so every test sees the WeChat package, the write permission and
        // mounted storage.
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The share info the signed-in user gets for a goods with an md5. */
    private static JsonObject shareInfo(String md5) throws Exception {
        // The access id and token come from ClientHelper, so a sign-in must come first; only the
        // reply's data object is returned.
        URLConnection c = new URL(AppRunner.server().baseUrl() + "share/security/getSharePicInfo3?md5=" + md5).openConnection();
        c.setRequestProperty("accessId", ClientHelper.getUserKey().getAccessId());
        c.setRequestProperty("accessToken", ClientHelper.getUserKey().getAccessToken());
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
    }

    /** Opens the goods detail, taps share and opens the share editor it asks for. */
    private static Activity openEditor(String goodsId) throws Exception {
        // lastStarted is called before the tap so that the intent awaited next is the one the
        // share button starts.
        Activity b3 = AppRunner.launch(B3_GoodsDetailJobTest.byJson(goodsId)).get();
        B3_GoodsDetailJobTest.waitForDetail(b3);
        B3_GoodsDetailJobTest.lastStarted();
        b3.findViewById(R.id.goods_detail_footer_share).performClick();
        Intent edit = AppRunner.awaitStarted("the share editor", 5000);
        assertEquals(D2_ShareEditActivity.class.getName(), edit.getComponent().getClassName());
        final Activity d2 = AppRunner.launch(edit).get();
        // Waits up to 20 s for the strip to hold 4 pictures; the tests below tick positions 0 to 3
        // on that basis.
        AppRunner.runUntil("the share pictures", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return strip(d2).getAdapter().getItemCount() == 4;
            }
        });
        return d2;
    }

    private static RecyclerView strip(Activity d2) {
        return d2.findViewById(R.id.d2_share_edit_page_share_picture_list);
    }

    /**
     * Scrolling and then running 100 ms gets the holder at that position bound before its checkbox
     * is clicked; each click toggles that picture.
     */
    private static void tick(Activity d2, int position) throws Exception {
        strip(d2).scrollToPosition(position);
        AppRunner.runFor(100);
        strip(d2).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.share_edit_share_picture_list_cell_checkbox).performClick();
    }

    /**
     * Text of the selected-count label, for example "1" right after loading.
     */
    private static String selected(Activity d2) {
        return ((TextView) d2.findViewById(R.id.d2_share_edit_page_share_picture_selected_count)).getText().toString();
    }

    /** Picks a target in the share selector and waits for the intent handed to WeChat. */
    private static Intent shareTo(Activity d2, int target) throws Exception {
        // The submit button opens the selector dialog and the target button in it is clicked; the
        // started intent is then awaited for up to 20 s.
        d2.findViewById(R.id.d2_share_edit_page_share_submit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
        return AppRunner.awaitStarted("the WeChat share", 20000);
    }

    /**
     * Polls until any toast exists and returns its text, so a caller must reset ShadowToast first
     * or an earlier toast ends the wait at once.
     */
    private static String toastAfter(String what) throws Exception {
        AppRunner.runUntil(what, 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shareEditorLoadsSelectsCopiesSavesAndHandsOverToWeChat() throws Exception {
        B3_GoodsDetailJobTest.signIn("13940000003");
        final Activity d2 = openEditor("g1008");
        // The md5 comes from the detail data's commodity object, the same value the editor uses to
        // ask for its share info.
        JsonObject info = shareInfo(B3_GoodsDetailJobTest.data("good/goodIdDetail?goodsId=g1008")
                .getAsJsonObject("commodity").get("md5").getAsString());
        // The server message holds the two characters backslash and n, which are turned into real
        // newlines before the text is compared with the editor.
        String text = info.get("message").getAsString().replace("\\n", "\n");
        assertEquals(text, ((EditText) d2.findViewById(R.id.d2_share_edit_page_share_text_edit)).getText().toString());
        assertTrue(text.contains(ClientHelper.getUserData().getInvitationCode()));
        // The poster comes first and is selected.
        assertEquals("1", selected(d2));
        // Ticking positions 1 to 3 adds to the poster: 1 + 3 = 4 selected.
        tick(d2, 1);
        tick(d2, 2);
        tick(d2, 3);
        assertEquals("4", selected(d2));

        d2.findViewById(R.id.d2_share_edit_page_share_text_copy_button).performClick();
        // Copying shows its success toast at once and puts the editor text on the clipboard.
        assertEquals(d2.getString(R.string.share_edit_page_clip_operation_success), ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) d2.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Cleared so that toastAfter waits for the save's toast and not the copy's.
        ShadowToast.reset();
        d2.findViewById(R.id.d2_share_edit_page_share_picture_save_button).performClick();
        assertEquals(d2.getString(R.string.share_edit_page_save_picture_operation_success), toastAfter("the saved pictures"));
        // every selected picture is saved as its own file
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Four selected pictures give four files, given that the pictures directory starts empty.
        assertEquals(4, pictures.listFiles().length);

        Intent wechat = shareTo(d2, R.id.dialog_share_selector_button_wechat_friends);
        assertEquals("com.tencent.mm", wechat.getComponent().getPackageName());
        // The hand-over sends several images at once; putting the URIs in a HashSet merges
        // duplicates, so a size of 4 means each picture has its own URI.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, wechat.getAction());
        List<Uri> images = wechat.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(4, new HashSet<Uri>(images).size());
    }

    @Test
    public void momentsTakeExactlyOnePictureAndSharingNeedsOne() throws Exception {
        B3_GoodsDetailJobTest.signIn("13940000004");
        Activity d2 = openEditor("g1009");
        // Ticking position 1 adds to the poster, leaving 2 selected, and the moments target
        // rejects that with a warning toast.
        tick(d2, 1);
        d2.findViewById(R.id.d2_share_edit_page_share_submit_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_share_selector_button_wechat_moments).performClick();
        assertEquals(d2.getString(R.string.share_edit_page_select_picture_for_share_moment_warning), ShadowToast.getTextOfLatestToast());

        // Unticking 0 and 1 leaves 0 selected, so saving shows the pick-a-picture tip and starts
        // nothing.
        tick(d2, 0);
        tick(d2, 1);
        assertEquals("0", selected(d2));
        d2.findViewById(R.id.d2_share_edit_page_share_picture_save_button).performClick();
        assertEquals(d2.getString(R.string.share_edit_page_select_picture_tip), ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextStarted());

        // With only position 3 ticked, exactly one picture remains, so moments opens the timeline
        // screen with a single Uri in EXTRA_STREAM.
        tick(d2, 3);
        Intent wechat = shareTo(d2, R.id.dialog_share_selector_button_wechat_moments);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", wechat.getComponent().getClassName());
        assertTrue(wechat.getParcelableExtra(Intent.EXTRA_STREAM) instanceof Uri);
    }

    @Test
    public void shareLoggedOutSignsInFirstThenOpensTheEditor() throws Exception {
        // No sign-in happens first, so the share tap opens the sign-in screen instead of the
        // editor.
        Activity b3 = AppRunner.launch(B3_GoodsDetailJobTest.byJson("g1006")).get();
        B3_GoodsDetailJobTest.waitForDetail(b3);
        B3_GoodsDetailJobTest.lastStarted();
        b3.findViewById(R.id.goods_detail_footer_share).performClick();
        Intent login = B3_GoodsDetailJobTest.lastStarted();
        assertEquals(A7_SignInActivity.class.getName(), login.getComponent().getClassName());
        B3_GoodsDetailJobTest.signIn("13940000005");
        // After signing in, feeding RESULT_OK back to the detail screen makes it start the editor.
        shadowOf(b3).receiveResult(login, Activity.RESULT_OK, null);
        Intent edit = AppRunner.awaitStarted("the share editor", 5000);
        // g1006 has no md5, so the editor asks for the share info by the goods' fields.
        final Activity d2 = AppRunner.launch(edit).get();
        AppRunner.runUntil("the share pictures", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return strip(d2).getAdapter().getItemCount() == 4;
            }
        });
        String text = ((EditText) d2.findViewById(R.id.d2_share_edit_page_share_text_edit)).getText().toString();
        // The editor text opens with the goods title in brackets and a newline.
        assertTrue(text, text.startsWith("【印花短袖T恤 情侣款】\n"));
    }

    @Test
    public void sharePreviewShowsTheGoodsAndCopiesTheShareText() throws Exception {
        B3_GoodsDetailJobTest.signIn("13940000006");
        Intent b3 = B3_GoodsDetailJobTest.byJson("g1010");
        // The preview takes the goods summary JSON that the detail intent carries under
        // KEY_GOODS_SUMMARY_DATA.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), D1_SharePreviewActivity.class)
                .putExtra("goodsData", b3.getStringExtra(B3_GoodsDetailActivity.KEY_GOODS_SUMMARY_DATA));
        final Activity d1 = AppRunner.launch(intent).get();
        String title = ((TextView) d1.findViewById(R.id.share_preview_title)).getText().toString();
        // The title starts with its earnings label and ends with the amount 12.64.
        assertTrue(title, title.startsWith("预估收益") && title.endsWith("12.64"));
        assertTrue(((TextView) d1.findViewById(R.id.share_preview_info)).getText().toString().startsWith("【宽松直筒休闲裤 男 九分】\n"));
        // Lets pending work run for 1000 ms before the copy button is used.
        AppRunner.runFor(1000);
        d1.findViewById(R.id.share_preview_button_copy_text).performClick();
        ClipboardManager clip = (ClipboardManager) d1.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text ends with the user's invitation code, and the copy also leaves a dialog
        // showing.
        assertTrue(copied, copied.endsWith(ClientHelper.getUserData().getInvitationCode()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

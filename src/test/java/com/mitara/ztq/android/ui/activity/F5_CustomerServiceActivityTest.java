/*
 * Opens the about, help and customer-service screens one after another in a single test and checks
 * what each shows or does. About must show "v" plus the installed versionName, and help must show
 * its title string. Customer service is driven by clicks: two buttons each copy a fixed string
 * resource to the clipboard and toast a success message. A long press on the QR image then saves a
 * decodable picture to Pictures and broadcasts a media-scan intent for that file.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me page's about (version), help and customer-service screens, opened as the me page
 * opens them; customer service copies the WeChat and QQ ids and saves its QR picture.
 */
@RunWith(RobolectricTestRunner.class)
public class F5_CustomerServiceActivityTest {

    @Test
    public void aboutHelpAndCustomerService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity about = AppRunner.launch(new Intent(app, F2_AboutActivity.class)).get();
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The label is "v" followed by the manifest's versionName, so versionName 3.3.8 shows as
        // "v3.3.8".
        assertEquals("v" + version, ((TextView) about.findViewById(R.id.about_version)).getText().toString());

        Activity help = AppRunner.launch(new Intent(app, F3_HelpActivity.class)).get();
        assertEquals(app.getString(R.string.help_page_title), ((TextView) help.findViewById(R.id.tv_title)).getText().toString());

        Activity service = AppRunner.launch(new Intent(app, F5_CustomerServiceActivity.class)).get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        service.findViewById(R.id.customer_service_wechat_button).performClick();
        // The copied text is a fixed string resource, and the toast confirms it; no value is
        // fetched.
        assertEquals(app.getString(R.string.about_page_wechat), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.customer_service_page_copy_wechat_success), ShadowToast.getTextOfLatestToast());

        // Without QQ the QQ button copies the number.
        TextView qq = service.findViewById(R.id.customer_service_qq_button);
        // With no matching app installed, this button carries the copy label, and clicking it
        // copies the number instead of opening an app.
        assertEquals(app.getString(R.string.customer_service_page_copy_text), qq.getText().toString());
        qq.performClick();
        assertEquals(app.getString(R.string.about_page_qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.customer_service_page_copy_qq_success), ShadowToast.getTextOfLatestToast());

        // The QR shows; a long press saves it to Pictures.
        assertNotNull(((ImageView) service.findViewById(R.id.customer_service_qr_code)).getDrawable());
        // Saving needs both the write permission and mounted storage, so both are set before the
        // long press.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service.findViewById(R.id.customer_service_qr_code).performLongClick();
        assertEquals(app.getString(R.string.general_page_save_image_success), ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file must be written, and decodeFile must return non-null, so the file is a
        // readable image and not just any bytes.
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        // The app's last broadcast must be a media-scanner request whose data path is the saved
        // file, which asks the system to index the new picture.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
    }
}

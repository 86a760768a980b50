/*
 * Tests change the avatar from the profile screen and check the app and the local server using the
 * static helpers of F1_SettingsActivityTest: signIn, pickAndCrop, awaitToast, serverAvatar and
 * text. Each test signs in with its own phone number, so one test's avatar does not affect the
 * other's. profile() has to return before any click, because it waits until the screen has loaded
 * the signed-in user.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.mitara.ztq.android.AppRunner;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.Callable;

import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.awaitToast;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.pickAndCrop;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.serverAvatar;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.signIn;
import static com.mitara.ztq.android.ui.activity.F1_SettingsActivityTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Changing the avatar on the profile screen (started as A5_ProfileActivity.start does), and the avatar change's refusals. */
@RunWith(RobolectricTestRunner.class)
public class A5_ProfileActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.server();
    }

    /**
     * Launches the screen the way its start method does and waits up to 10 seconds until the
     * nickname field matches the given user's nickname.
     */
    private static Activity profile(final User user) throws Exception {
        final Activity a5 = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), A5_ProfileActivity.class)).get();
        AppRunner.runUntil("the profile", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return user.getNickName().equals(text(a5, R.id.tv_nickname_content));
            }
        });
        return a5;
    }

    @Test
    public void profileShowsUserAndChangesAvatar() throws Exception {
        Activity a5 = profile(signIn("13960000111", null));
        // A small byte array; after the upload the server must hold exactly these bytes.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6};
        File cropped = pickAndCrop(a5, R.id.ll_avatar, png);
        awaitToast("头像修改成功");
        // The cropped file is deleted once the upload succeeds.
        assertFalse(cropped.exists());
        assertArrayEquals(png, serverAvatar());
    }

    @Test
    public void deniedStorageOrRefusedUploadChangeNothing() throws Exception {
        User user = signIn("13960000112", null);
        // Read before anything runs, so the end of the test can show that neither refusal changed
        // the server copy.
        byte[] before = serverAvatar();
        Activity a5 = profile(user);
        a5.findViewById(R.id.ll_avatar).performClick();
        // The avatar click asks for a permission; the test answers the same request code with a
        // denial.
        ShadowActivity.PermissionsRequest ask = shadowOf(a5).getLastRequestedPermission();
        a5.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        awaitToast("没有存储权限，无法更换头像");
        // nothing but the permission request was started: no picker, no crop
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, AppRunner.nextStarted().getAction());
        // The permission request was the only activity started; the queue is now empty.
        assertNull(AppRunner.nextStarted());

        // An empty image is refused with a toast; its cropped file is still removed and the server
        // avatar stays as it was.
        File cropped = pickAndCrop(a5, R.id.ll_avatar, new byte[0]);
        awaitToast("请选择头像图片");
        assertFalse(cropped.exists());
        assertArrayEquals(before, serverAvatar());
    }
}

/*
 * Helpers for an external chat app: one opens a chat with a given account number through a custom
 * URI scheme, and one checks whether the app's package is present.
 */
package com.mitara.ztq.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class QQUtils {

    public static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    public static void openQQIMPage(Activity activity, String qqNumber) {
        // A null activity, or a null or empty number, does nothing.
        if (activity == null || qqNumber == null || qqNumber.isEmpty()) {
            return;
        }
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
        // startActivity throws ActivityNotFoundException if no installed app handles this scheme.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isQQAppInstalled(Context context) {
        if (context != null) {
            try {
                // getApplicationInfo throws NameNotFoundException when the package is not found,
                // and that becomes false.
                context.getPackageManager().getApplicationInfo(QQ_PACKAGE_NAME,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

}

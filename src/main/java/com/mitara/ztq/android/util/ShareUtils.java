/*
 * Static and instance helpers around the WeChat client: a dialog offering its download page,
 * copying text to the clipboard, opening its launcher, and sending local image URIs to its chat or
 * moments share screens through explicit component intents. The two share methods take a separate
 * path on API 22 (LOLLIPOP_MR1) and up. They start the screen for a result with a request code the
 * caller can match in onActivityResult. Their boolean result tells whether the screen was found.
 */
package com.mitara.ztq.android.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;

import java.util.ArrayList;

/**
 * 分享相关工具：
 *      微信朋友（图片）
 *      微信朋友圈（文字、图片）
 *      复制文字到剪贴板、打开微信客户端
 */
public class ShareUtils {


    /**
     * Request codes handed to startActivityForResult by the moments and friends shares, so their
     * results can be told apart.
     */
    public static final int REQUEST_WECHAT_MOMENTS = 2000;
    public static final int REQUEST_WECHAT_FRIENDS = 2001;

    /**
     * 弹出对话框，提示是否前往下载微信APP
     * @param activity
     */
    public static void showDownloadWechatDialog(final Activity activity) {
        // Read once before the dialog is shown and captured by the callback.
        final Uri wechat_download_url = Uri.parse(activity.getString(R.string.sign_inup_page_warning_weixin_download_url));
        UIConfirmDialog UiDialog = new UIConfirmDialog(activity, activity.getString(R.string.sign_inup_page_warning_weixin_notinstall),
                activity.getString(R.string.sign_inup_page_warning_weixin_download_confirm),
                activity.getString(R.string.sign_inup_page_warning_weixin_download_cancel),
                new UIConfirmDialog.MyConfirmDialogCallbackListener() {
                    @Override
                    public void OnConfirmDialogCallback(UIConfirmDialog uiDialog, boolean isConfirm) {
                        // The callback runs for both buttons, and only confirm opens the download
                        // page.
                        if (isConfirm) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(wechat_download_url);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // resolveActivity returns null when no app can open the URL. The tap
                            // then does nothing instead of throwing ActivityNotFoundException.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(intent);
                            }
                        }
                    }
                });
        UiDialog.show();
    }

    /**
     * 复制到系统剪贴板中
     *
     * @param context
     * @param text
     * @return 是否复制成功
     */
    public static boolean CopyTextToClipBoard(Context context, String text) {
        // Null or empty text returns false without touching the clipboard.
        if (text == null || text.isEmpty()) {
            return false;
        }
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipDaata;
        // The first argument is the clip's label, and the text is stored as plain text.
        mClipDaata = ClipData.newPlainText("example_clip_text", text);

        // getSystemService can return null. In that case nothing is copied and false is returned.
        if (mClipboardManager != null) {
            mClipboardManager.setPrimaryClip(mClipDaata);
            return true;
        } else
            return false;
    }

    /**
     * 打开微信客户端
     *
     * @param context
     */
    public static void launchWechat(Activity context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Explicit component of the WeChat launcher activity. If the app is missing,
            // startActivity throws ActivityNotFoundException, which is only logged, so the caller
            // is not told.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开微信-微信朋友Session界面
     * 只支持图片！
     *
     * @param activity
     * @param description
     * @param localFilePathlist
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private static boolean OpenWechatFriendsEx(Activity activity, String description, ArrayList<Uri> localFilePathlist) {
        // API 22+ path: read access to the image URIs is granted only through the intent flag,
        // without per-URI grantUriPermission calls, and the description is not sent.
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, localFilePathlist);
            // Every stream is declared as image/jpg.
            intent.setType("image/jpg");
            // Starting for a result with REQUEST_WECHAT_FRIENDS lets the caller's onActivityResult
            // recognise this share.
            activity.startActivityForResult(intent, REQUEST_WECHAT_FRIENDS);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // false tells the caller the share screen was not found, for example when the app is
            // not installed.
            return false;
        }
    }

    /**
     * 打开微信-微信朋友Session界面
     * 只支持图片！
     *
     * @param activity
     * @param description
     * @param localFilePathlist
     */
    public boolean OpenWechatFriends(Activity activity, String description, ArrayList<Uri> localFilePathlist) {

        // On API 22 and up the work is delegated. Below that, the same intent is built here, and
        // read permission is also granted to the package for each URI before launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return OpenWechatFriendsEx(activity, description, localFilePathlist);
        }
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            intent.setComponent(comp);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, localFilePathlist);
            intent.setType("image/jpg");
            // An empty list grants nothing and still opens the screen.
            for (Uri uri : localFilePathlist) {
                activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            activity.startActivityForResult(intent, REQUEST_WECHAT_FRIENDS);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开微信-微信朋友圈界面
     *
     * @param activity
     * @param description
     * @param localFilePathlist
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    private boolean OpenWechatMomentEx(Activity activity, String description, ArrayList<Uri> localFilePathlist) {
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // A null or empty description leaves the extra out, so only the images are sent.
            if (description != null && description.length() > 0) {
                intent.putExtra("Kdescription", description);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, localFilePathlist);
            intent.setType("image/jpg");

            // This path grants read access per URI in addition to the intent flag.
            for (Uri uri : localFilePathlist) {
                activity.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // REQUEST_WECHAT_MOMENTS marks the result as coming from a moments share.
            activity.startActivityForResult(intent, REQUEST_WECHAT_MOMENTS);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开微信-微信朋友圈界面
     *
     * @param activity
     * @param description
     * @param localFilePathlist
     */
    public boolean OpenWechatMoment(Activity activity, String description, ArrayList<Uri> localFilePathlist) {

        // Below API 22 this path builds the same intent and relies on the intent flag alone for
        // read access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return OpenWechatMomentEx(activity, description, localFilePathlist);
        }
        try {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            if (description != null && description.length() > 0) {
                intent.putExtra("Kdescription", description);
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, localFilePathlist);
            intent.setType("image/jpg");

            activity.startActivityForResult(intent, REQUEST_WECHAT_MOMENTS);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}

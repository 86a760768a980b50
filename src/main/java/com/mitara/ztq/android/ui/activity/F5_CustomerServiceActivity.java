/*
 * Shows the customer-service page: a WeChat QR code image, a button that copies a WeChat id, and a
 * button that opens a QQ chat or copies a QQ number. A long press on the QR code asks for storage
 * permission and then writes the bundled QR drawable into the system picture folder, telling the
 * gallery about the new file. Each action reads its id text from string resources at the time it
 * runs.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.BitmapUtils;
import com.mitara.ztq.android.util.ImageFileUtils;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.QQUtils;
import com.mitara.ztq.android.util.ShareUtils;

import java.io.File;

public class F5_CustomerServiceActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    Toolbar mTitleBar;

    @BindView(R.id.tv_title)
    TextView mTitleView;

    @BindView(R.id.customer_service_qr_code)
    ImageView mPublicWechatQRCode;

    @BindView(R.id.customer_service_wechat_button)
    TextView mButtonWechat;

    @BindView(R.id.customer_service_qq_button)
    TextView mButtonQQ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_f5_customer_service);
        setNormalToolbar(mTitleBar);
        mTitleView.setText(R.string.customer_service_page_title);

        // The QQ button's label is picked once at creation. goQQConversation checks again on each
        // click, so the action follows the install state at that moment.
        if (QQUtils.isQQAppInstalled(this)) {
            mButtonQQ.setText(R.string.customer_service_page_online_conversation);
        } else {
            mButtonQQ.setText(R.string.customer_service_page_copy_text);
        }

        mPublicWechatQRCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                goSaveImage();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        mButtonWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goWechatCopyText();
            }
        });

        mButtonQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goQQConversation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void goWechatCopyText() {
        // A toast appears only on success; a failed copy is silent.
        if (goCopyTextToClipBoard(getString(R.string.about_page_wechat))) {
            toast(R.string.customer_service_page_copy_wechat_success);
        }
    }

    private void goQQConversation() {
        boolean isQQInstalled = QQUtils.isQQAppInstalled(this);
        if (isQQInstalled) {
            QQUtils.openQQIMPage(this, getString(R.string.about_page_qq));
        } else {
            // Without QQ the number is copied instead, with a toast only when copying succeeded.
            boolean isOK = goCopyTextToClipBoard(getString(R.string.about_page_qq));
            if (isOK) {
                toast(R.string.customer_service_page_copy_qq_success);
            }
        }
    }

    private boolean goCopyTextToClipBoard(String text) {
        return ShareUtils.CopyTextToClipBoard(this, text);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in from the "tel:" URI and does not
     * place the call.
     */
    private void goDial(String phoneNumber) {
        String uriStr = "tel:" + phoneNumber;
        Uri uri = Uri.parse(uriStr);
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 保存图片
     */
    private void goSaveImage() {
        //permission
        requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new PermissionListener() {
            @Override
            public void onAllGranted() {
                onSaveImage();
            }

            @Override
            public void onDenied(String[] deniedPermissions) {
                toast(R.string.share_app_page_save_post_failed);
            }
        });
    }

    /**
     * Returns early with a failure toast when no picture folder path is given. A save counts as
     * successful only if the drawable decodes, the folder exists and saveBitmap returns a path.
     */
    private void onSaveImage() {
        boolean result = false;
        String destDirPath = ImageFileUtils.getSystemPictureLocation();
        if (destDirPath.isEmpty()) {
            toast(R.string.general_page_save_image_failed);
            return;
        }

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.customer_service_qcode);
        File destDir = new File(destDirPath);
        if(bmp != null && destDir.exists()) {
            // Names the file by whole seconds: 1700000000123 ms becomes "1700000000.jpg".
            String fileName = String.valueOf(System.currentTimeMillis()/1000) + ".jpg";
            String saveDestFile = BitmapUtils.saveBitmap(this, bmp, destDir, fileName);
            if (saveDestFile!=null) {
                result = true;
                // Passes the path saveBitmap returned, not the name built above, so the gallery
                // sees the actual file.
                ImageFileUtils.notifyGalleryUpdate(this, saveDestFile);
            }
        }

        if(result){
            toast(R.string.general_page_save_image_success);
        }else{
            toast(R.string.general_page_save_image_failed);
        }
    }
}

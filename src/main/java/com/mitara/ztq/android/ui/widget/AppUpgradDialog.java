/*
 * A dialog about upgrading the app, with a title, a message and two buttons whose labels and
 * dismiss rules depend on the upgrade type. The type is fixed in the constructor and applied in
 * onCreate. Neither button closes the dialog itself; each only reports cancel (false) or ok (true)
 * to the listener, which has to dismiss it if needed.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitara.ztq.android.R;

public class AppUpgradDialog extends Dialog {

    /**
     * A normal upgrade can be declined with the back key, while a forced one cannot be cancelled.
     */
    public static final int UPGRADE_TYPE_NORMAL = 0;
    public static final int UPGRADE_TYPE_FORCE = 1;

    private String mTitle;
    private String mContent;
    private int mType;
    private OnDialogClickListener mListener;

    public AppUpgradDialog(@NonNull Context context, String title, String content, int upgradeType) {
        super(context, R.style.AppUpgradDialog);
        mTitle = title;
        mContent = content;
        mType = upgradeType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_upgrade);
        TextView tv_dialog_title = (TextView) findViewById(R.id.dialog_appupgrad_title);
        TextView tv_dialog_content = (TextView) findViewById(R.id.dialog_appupgrad_content);
        Button btn_dialog_cancel = (Button) findViewById(R.id.dialog_appupgrad_btn_cancel);
        Button btn_dialog_ok = (Button) findViewById(R.id.dialog_appupgrad_btn_ok);

        // For a normal upgrade, back cancels but touching outside does not; a forced upgrade
        // allows neither. Any other type keeps the layout's button labels and Dialog's default
        // cancel behaviour.
        switch (mType) {
            case UPGRADE_TYPE_NORMAL: {
                btn_dialog_cancel.setText(R.string.appupgrade_normal_cancel);
                btn_dialog_ok.setText(R.string.appupgrade_normal_ok);
                setCancelable(true);
                setCanceledOnTouchOutside(false);
            } break;
            case UPGRADE_TYPE_FORCE: {
                btn_dialog_cancel.setText(R.string.appupgrade_force_cancel);
                btn_dialog_ok.setText(R.string.appupgrade_force_ok);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
            } break;
        }

        tv_dialog_title.setText(mTitle);
        tv_dialog_content.setText(mContent);

        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null) {
                    mListener.OnDialogClick(AppUpgradDialog.this, false);
                }
            }
        });

        btn_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnDialogClick(AppUpgradDialog.this, true);
                }
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogClickListener {
        void OnDialogClick(Dialog dialog, boolean ok);
    }

}

/*
 * Shows a full-width bottom sheet with two share buttons and a cancel button. Each button, and the
 * back key, dismisses the dialog and then passes one of the callback's result codes to the
 * optional callback, with back reporting the same code as cancel.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mitara.ztq.android.R;

public class UIShareSelectorDialog extends Dialog {

    private Context mContext;
    private ShareSelectorDialogCallback mCallback;

    public UIShareSelectorDialog(@NonNull Context context, ShareSelectorDialogCallback callback) {
        super(context, R.style.ShareDialog);
        mContext = context;
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Content must be set before the findViewById calls below, which would otherwise return
        // null and fail at setOnClickListener.
        setContentView(R.layout.dialog_share_selector);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Replaces the theme's window background with a transparent one, so only the layout's own
        // drawing is visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 自适应高度
        lp.gravity = Gravity.BOTTOM; // 底部显示
        lp.y = 0; // 底部
        window.setAttributes(lp);
        // Enter and exit animations come from the ShareDialogAnimation style resource.
        window.setWindowAnimations(R.style.ShareDialogAnimation);

        FrameLayout wechatMemens = (FrameLayout)findViewById(R.id.dialog_share_selector_button_wechat_moments);
        FrameLayout wechatFriends = (FrameLayout)findViewById(R.id.dialog_share_selector_button_wechat_friends);
        FrameLayout cancel = (FrameLayout)findViewById(R.id.dialog_share_selector_button_cancel);
        // Each handler dismisses first and then reports its code; with a null mCallback a tap only
        // dismisses.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onShareSelectorDialogCallback(UIShareSelectorDialog.this, ShareSelectorDialogCallback.RESULT_CANCEL);
                }
            }
        });

        wechatMemens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onShareSelectorDialogCallback(UIShareSelectorDialog.this, ShareSelectorDialogCallback.RESULT_WECHAT_MOMENT);
                }
            }
        });

        wechatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onShareSelectorDialogCallback(UIShareSelectorDialog.this, ShareSelectorDialogCallback.RESULT_WECHAT_FRIENDS);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back reports RESULT_CANCEL, the same result as the cancel button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (mCallback != null) {
                mCallback.onShareSelectorDialogCallback(UIShareSelectorDialog.this, ShareSelectorDialogCallback.RESULT_CANCEL);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Reached only for back; super is skipped so the base Dialog does not handle the key a
        // second time.
        return false;
    }

    /**
     * Implementers receive a dialog that is already dismissed, together with one of the three
     * codes below.
     */
    public interface ShareSelectorDialogCallback {
        public static final int RESULT_CANCEL = 0;
        public static final int RESULT_WECHAT_MOMENT = 1;
        public static final int RESULT_WECHAT_FRIENDS = 2;

        void onShareSelectorDialogCallback(UIShareSelectorDialog dialog, int result);
    }
}

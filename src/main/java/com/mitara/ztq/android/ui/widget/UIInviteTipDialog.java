/*
 * Shows a tip dialog pinned to the top centre of the window at a height derived from a
 * caller-supplied position. Tapping anywhere on its root view dismisses it and then notifies the
 * optional callback, while the back key only dismisses it.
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

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.util.AndroidUtils;

public class UIInviteTipDialog extends Dialog {

    private Context mContext;
    private InivteTipDialogCallback mCallback;
    /**
     * Vertical reference position in pixels; the 400 default is always replaced, because the only
     * constructor assigns the argument.
     */
    private int mBottomPos = 400;

    public UIInviteTipDialog(@NonNull Context context, int pos, InivteTipDialogCallback callback) {
        super(context, R.style.user_level_intro_dialog);
        mContext = context;
        mCallback = callback;
        mBottomPos = pos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        // With TOP gravity, lp.y is the distance from the top, so the dialog sits 226 plus 20
        // units (each converted by AndroidUtils.toPx) above mBottomPos; e.g. pos 1000 with a
        // factor of 2 gives 1000 - 452 - 40 = 508.
        lp.y = mBottomPos - (int) AndroidUtils.toPx(getContext(), 226) - (int) AndroidUtils.toPx(getContext(), 20);
        window.setAttributes(lp);

        setContentView(R.layout.dialog_invite_tip);
        findViewById(R.id.dialog_invite_tip_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback receives a dialog that is already
                // dismissed.
                dismiss();
                if (mCallback != null) {
                    mCallback.onInviteTipDialogCallback(UIInviteTipDialog.this);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back dismisses without notifying mCallback, and super is skipped so the base Dialog
            // does not also handle the key.
            dismiss();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    public interface InivteTipDialogCallback {
        void onInviteTipDialogCallback(UIInviteTipDialog dialog);
    }
}

/*
 * Shows a message with confirm and cancel buttons in a dialog and reports the user's choice
 * through MyConfirmDialogCallbackListener. Both constructors inflate the same layout through
 * setCustomDialog. The confirm button reports true, while the cancel button and the back key
 * report false, each after dismissing the dialog.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitara.ztq.android.R;

/**
 *  安卓仿iOS弹出确认对话框
 */
public class UIConfirmDialog extends Dialog{

    private TextView text;
    private Button ok;
    private Button cancel;
    private Context mContext;
    private MyConfirmDialogCallbackListener mListener;

    /**
     * Keeps the button labels set in the layout.
     */
    public UIConfirmDialog(Context context, String msg,MyConfirmDialogCallbackListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mListener = listener;
        setCustomDialog(msg, null, null);
    }

    public UIConfirmDialog(Context context, String msg, String okText, String cancelText, MyConfirmDialogCallbackListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mListener = listener;
        setCustomDialog(msg, okText, cancelText);
    }

    private void setCustomDialog(String msg, String okText, String cancelText) {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_layout, null);
        setContentView(mView);

        text = (TextView) mView.findViewById(R.id.dialog_confirm_layout_text);
        ok = (Button) mView.findViewById(R.id.dialog_confirm_layout_ok);
        cancel = (Button) mView.findViewById(R.id.dialog_confirm_layout_cancel);

        // A null label leaves the layout's own text in place.
        if (cancelText != null) {
            cancel.setText(cancelText);
        }
        if (okText != null) {
            ok.setText(okText);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the dialog is already dismissed when the
                // listener runs.
                dismiss();
                if (mListener != null) {
                    mListener.OnConfirmDialogCallback(UIConfirmDialog.this, false);
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.OnConfirmDialogCallback(UIConfirmDialog.this, true);
                }
            }
        });

        text.setText(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// 仅处理用户点击返回键的事件
                dismiss();
                if (mListener != null) {
                    mListener.OnConfirmDialogCallback(this, false);
                }
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface MyConfirmDialogCallbackListener {
        void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean isOK);
    }

}

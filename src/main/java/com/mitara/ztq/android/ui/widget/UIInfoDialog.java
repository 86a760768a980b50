/*
 * Shows a one-button message dialog: setCustomDialog inflates the layout in the constructor, sets
 * the message and button label, and wires OK to dismiss. The optional callback runs after
 * dismissal for both OK and the back key, so callers get one notification however the user closes
 * it.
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

public class UIInfoDialog extends Dialog {
    public interface UIInfoDialogCallback {
        void onUIInfoDialogCallback();
    }

    private TextView text;
    private Button ok;
    private Context mContext;
    private UIInfoDialogCallback mCallback;

    /**
     * With no callback, closing only dismisses the dialog.
     */
    public UIInfoDialog(Context context, String infoText) {
        this(context, infoText, null);
    }

    public UIInfoDialog(Context context, String infoText, UIInfoDialogCallback callback) {
        super(context, R.style.dialog);
        mContext=context;
        mCallback=callback;
        // The button label defaults to the general_page_ok string resource.
        setCustomDialog(infoText,mContext.getString(R.string.general_page_ok));
    }

    public UIInfoDialog(Context context, String infoText, String okText, UIInfoDialogCallback callback) {
        super(context, R.style.dialog);
        mContext=context;
        mCallback=callback;
        setCustomDialog(infoText,okText);
    }

    private void setCustomDialog(String info, String okText) {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_info_layout, null);
        setContentView(mView);
        text = mView.findViewById(R.id.dialog_info_layout_text);
        ok = mView.findViewById(R.id.dialog_info_layout_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIInfoDialog.this.dismiss();
                if (mCallback != null) {
                    mCallback.onUIInfoDialogCallback();
                }
            }
        });
        text.setText(info);
        ok.setText(okText);
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is handled the same way as OK; returning false marks the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (mCallback != null) {
                mCallback.onUIInfoDialogCallback();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

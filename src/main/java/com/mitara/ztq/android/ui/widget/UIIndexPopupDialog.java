/*
 * Shows a popup dialog with one image, loaded with Glide from IndexPopupWindowsData, and a close
 * button. The views are set up in onCreate, which runs when the dialog is first shown, not in the
 * constructor. Tapping the image dismisses the dialog and then passes the same data object to the
 * listener. The close button and the back key only dismiss it.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.IndexPopupWindowsData;

public class UIIndexPopupDialog extends Dialog {

    public interface MyIndexPopupDialogCallbackListener {
        void OnIndexPopupDialogCallback(UIIndexPopupDialog dialog, IndexPopupWindowsData data);
    }


    private ImageView image;
    private ImageButton close;
    private Context mContext;
    private IndexPopupWindowsData mData;
    private MyIndexPopupDialogCallbackListener mListener;

    /**
     * Stores data and listener for onCreate; the listener is still null-checked when the image is
     * tapped.
     */
    public UIIndexPopupDialog(Context context, @NonNull IndexPopupWindowsData data, @NonNull MyIndexPopupDialogCallbackListener listener) {
        super(context, R.style.dialog);
        mContext=context;
        mListener=listener;
        mData=data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_index_popup);
        image = findViewById(R.id.dialog_index_popup_image);
        close = findViewById(R.id.dialog_index_popup_button_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIIndexPopupDialog.this.dismiss();
            }
        });
        // The value from mData.getImg() is handed to Glide as the load source, and the result is
        // shown in the image view.
        GlideApp.with(mContext)
                .load(mData.getImg())
                .into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIIndexPopupDialog.this.dismiss();
                if (mListener != null) {
                    mListener.OnIndexPopupDialogCallback(UIIndexPopupDialog.this, mData);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Dismisses without any callback; returning false leaves the key event marked as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

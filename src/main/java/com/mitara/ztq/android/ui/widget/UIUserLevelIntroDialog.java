/*
 * Shows a fixed intro layout in a dialog that is closed by its close image or by the back key,
 * with no callback either way.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mitara.ztq.android.R;

public class UIUserLevelIntroDialog extends Dialog {

    private Context mContext;
    private ImageView close;

    public UIUserLevelIntroDialog(Context context) {
        super(context, R.style.user_level_intro_dialog);

        mContext = context;
        // Content is built in the constructor rather than in onCreate, so the close listener is
        // attached as soon as the object exists.
        setCustomDialog(context);

    }

    /**
     * 设置对话框的样式
     */
    private void setCustomDialog(Context context) {

        // Inflated with no parent, so the layout root's layout_ attributes are not applied at this
        // point.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_level_intro, null);
        setContentView(view);

        close = (ImageView) view.findViewById(R.id.dialog_user_level_intro_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back only dismisses; super is skipped so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }
}

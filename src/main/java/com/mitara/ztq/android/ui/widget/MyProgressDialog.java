/*
 * Shows a modal dialog holding a spinning ProgressWheel, styled with R.style.progress_dialog
 * unless another theme is passed.
 */
package com.mitara.ztq.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.mitara.ztq.android.R;

public class MyProgressDialog extends Dialog {
    private Context mContext;

    public MyProgressDialog(@NonNull Context context) {
        this(context, R.style.progress_dialog);
    }

    public MyProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The wheel is set up here, so it starts spinning when the dialog is first shown; it turns
        // at speed 1.0 with a half arc, and touches outside the dialog do not cancel it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_view);
        ProgressWheel mProgressWheel = (ProgressWheel) findViewById(R.id.progress_view);
        mProgressWheel.setSpinSpeed(1.0F);
        mProgressWheel.setInstantProgress(0.5F);
        mProgressWheel.spin();
        setCanceledOnTouchOutside(false);
    }
}

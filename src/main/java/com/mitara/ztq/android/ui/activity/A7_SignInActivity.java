/*
 * Displays the sign-in layout and nothing more, with no fields, injection or listeners.
 */
package com.mitara.ztq.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitara.ztq.android.R;

public class A7_SignInActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_a7_sigin_in);
    }
}

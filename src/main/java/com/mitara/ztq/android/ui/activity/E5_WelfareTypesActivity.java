/*
 * Hosts the welfare types fragment under a titled toolbar; the activity only sets the title text
 * and toolbar and puts a new E5_WelfareTypesFragment into the container.
 */
package com.mitara.ztq.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.fragment.E5_WelfareTypesFragment;

public class E5_WelfareTypesActivity extends BaseExActivity {
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e5_welfare_types);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_title);
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(R.string.welfare_page_title);
        setNormalToolbar(toolbar);

        // A new fragment replaces whatever is in the container on every onCreate, including after
        // recreation. commitAllowingStateLoss lets the commit go ahead even after state has been
        // saved.
        E5_WelfareTypesFragment fragment = new E5_WelfareTypesFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container,fragment)
                .commitAllowingStateLoss();
    }
}

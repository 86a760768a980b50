/*
 * Sets the help layout, installs its toolbar through the base class helper and sets the title
 * text; no other behaviour is defined here.
 */
package com.mitara.ztq.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.mitara.ztq.android.R;

public class F3_HelpActivity extends BaseExActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f3_help);

		Toolbar mTitleBar = (Toolbar) findViewById(R.id.tb_title);
		TextView mTitleView = (TextView) findViewById(R.id.tv_title);
		// The toolbar and title are looked up directly with findViewById, since this class has no
		// bound fields.
		setNormalToolbar(mTitleBar);
		mTitleView.setText(R.string.help_page_title);
	}
}

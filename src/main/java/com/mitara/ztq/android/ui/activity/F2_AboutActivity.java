/*
 * Shows the About screen: a back button that closes the activity and a label holding the client's
 * version name. The two views are bound into fields before initView reads them, so onCreate must
 * set the layout before calling it. The pause, resume and destroy overrides only pass through to
 * the base class.
 */
package com.mitara.ztq.android.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;

public class F2_AboutActivity extends BaseExActivity {

	@BindView(R.id.about_back_button)
	ImageButton mButtonBack;

	@BindView(R.id.about_version)
	TextView mVersionInfo;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_f2_about);

		initView();
	}

	private void initView() {
		mButtonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Prefixes the name returned by ClientHelper.client().versionName() with a lowercase "v".
		mVersionInfo.setText("v" +  ClientHelper.client().versionName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

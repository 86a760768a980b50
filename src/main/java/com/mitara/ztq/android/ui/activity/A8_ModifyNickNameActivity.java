/*
 * Lets the user edit their nickname and submit it through an injected presenter. start launches
 * the screen for a result, with the current nickname as an extra. onCreate reads that extra,
 * closes the screen if it is missing or empty, fills the edit box and wires the buttons. Submit is
 * enabled only while the text is non-empty and sends the trimmed text. On success the screen
 * returns RESULT_OK and closes.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A8_ModifyNickName;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA8_ModifyNickNameComponent;
import com.mitara.ztq.android.inject.module.A8_ModifyNickNameModule;
import com.mitara.ztq.android.ui.widget.SimpleTextWatcher;

import javax.inject.Inject;

public class A8_ModifyNickNameActivity extends BaseActivity implements IF_A8_ModifyNickName.View {
    private static final String KEY_NICKNAME = "nickname";
    /**
     * Public so the launching activity can recognize this screen's result; success reports
     * RESULT_OK.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * Read from the launch intent in initView and handed to the presenter in onCreate.
     */
    private String mOldNickName;

    @BindView(R.id.ib_close) ImageButton mButtonBack;
    @BindView(R.id.modify_nickname_edit_content) EditText mNickNameEdit;
    @BindView(R.id.btn_start) Button mButtonSubmit;

    @Inject IF_A8_ModifyNickName.Presenter mPresenter;

    public static void start(Activity activity, String oldNickName) {
        Intent intent = new Intent(activity, A8_ModifyNickNameActivity.class);
        intent.putExtra(KEY_NICKNAME, oldNickName);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_a8_modify_nickname);

        injectDependencies();
        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
            // initView has already read mOldNickName, so the presenter receives the value taken
            // from the intent.
            mPresenter.setOldNickName(mOldNickName);
        }
    }

    private void injectDependencies() {
        ApplicationComponent applicationComponent = ((ZTApp)getApplication()).getApplicationComponent();
        DaggerA8_ModifyNickNameComponent.builder().applicationComponent(applicationComponent)
                .a8_ModifyNickNameModule(new A8_ModifyNickNameModule())
                .build().inject(this);
    }

    private void initView() {
        mOldNickName = getIntent().getStringExtra(KEY_NICKNAME);
        // With no extra the screen closes and returns early, so nothing below dereferences the
        // null.
        if (mOldNickName == null) {
            finish();
            return;
        }
        if (mOldNickName.isEmpty()) {
            // An empty nickname also triggers finish().
            finish();
        }

        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // Trimmed before submission, so "  abc " is sent as "abc".
                    mPresenter.toModifyNickname(mNickNameEdit.getText().toString().trim());
                }
            }
        });

        mNickNameEdit.setText(mOldNickName);
        // Puts the cursor after the pre-filled nickname, e.g. at index 3 for "abc".
        mNickNameEdit.setSelection(mOldNickName.length());

        mNickNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Re-evaluates the submit button after every edit.
                resetStartButtonStatus();
            }
        });
    }

    /**
     * True when the untrimmed text has at least one character, so whitespace alone counts as
     * non-empty here.
     */
    private boolean checkNickName() {
        return !TextUtils.isEmpty(mNickNameEdit.getText().toString());
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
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

    @Override
    public void setSubmitEnabled(boolean enabled) {
        mButtonSubmit.setEnabled(enabled);
    }
    /**
     * Enables submit exactly when checkNickName passes; the presenter can also set it through
     * setSubmitEnabled.
     */
    private void resetStartButtonStatus() {
        if (checkNickName()) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }

    @Override
    public void setNicknameError(String errorMsg) {
        mNickNameEdit.setError(errorMsg);
    }

    @Override
    public void setNicknameError(int errorMsgRes) {
        mNickNameEdit.setError(getString(errorMsgRes));
    }

    @Override
    public void onModifyNickNameSuccess(String nickName) {
        // RESULT_OK is set before finish so the launching activity receives it with REQUEST_CODE.
        setResult(RESULT_OK);
        finish();

        toast(R.string.personal_page_warning_nickname_modify_success);
    }
}

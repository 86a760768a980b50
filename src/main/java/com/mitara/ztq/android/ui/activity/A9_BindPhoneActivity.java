/*
 * Collects a phone number and a verification code, and hands the sending, binding and account
 * merging to an injected presenter. onCreate sets the layout, injects, wires the listeners and
 * then registers the activity as the presenter's view. The presenter calls back through the view
 * methods to read the inputs, show errors, run the countdown on the send button and finish with
 * RESULT_OK. Every edit in either field re-runs check(), which decides which buttons are enabled.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A9_BindPhone;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA9_BindPhoneComponent;
import com.mitara.ztq.android.inject.module.A9_BindPhoneModule;
import com.mitara.ztq.android.ui.widget.CountTimer;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.SimpleCountTimer;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;

import javax.inject.Inject;

public class A9_BindPhoneActivity extends BaseActivity implements IF_A9_BindPhone.View, TextWatcher {

    /**
     * Both start helpers pass this code to startActivityForResult, so the caller can match the
     * RESULT_OK set after a bind or a merge.
     */
    public static final int REQUEST_CODE = 1003;

    @BindView(R.id.ib_close)
    ImageButton mButtonBack;

    @BindView(R.id.bind_phone_title)
    TextView mTitleView;

    @BindView(R.id.bind_phone_et_phone_number)
    EditText mInputPhoneNumber;

    @BindView(R.id.bind_phone_verification_code)
    EditText mInputVerifyCode;

    @BindView(R.id.bind_phone_btn_get_verification_code)
    Button mButtonSendVerify;

    @BindView(R.id.bind_phone_btn_start)
    Button mButtonSubmit;

    @Inject
    IF_A9_BindPhone.Presenter mPresenter;

    /**
     * Created lazily on the first startCountTimer call, so it stays null until a code has been
     * requested; setVerifyCodeButtonEnabled treats null as "no countdown running".
     */
    private CountTimer<Button> mCountTimer;

    private MyProgressDialog mProgressDialog;

    /**
     * Starting from the fragment sends the result to the fragment's own onActivityResult.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), A9_BindPhoneActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, A9_BindPhoneActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, which calls methods on the view fields and would fail
        // if they were still null.
        setContentView(R.layout.activity_a9_bind_phone);
        injectDependencies();
        initView();

        // The same null check guards every presenter call, so without a presenter the screen shows
        // but its buttons do nothing.
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }
    }

    private void injectDependencies() {
        ApplicationComponent appComponent = ((ZTApp) getApplication()).getApplicationComponent();
        DaggerA9_BindPhoneComponent.builder().applicationComponent(appComponent)
                .a9_BindPhoneModule(new A9_BindPhoneModule()).build().inject(this);
    }

    private void initView() {
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Built once here and reused by every showProgress call.
        mProgressDialog = new MyProgressDialog(this);

        mButtonSendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // 点击发送验证码按钮
                    mPresenter.toSendVerificationCode();
                }
            }
        });

        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    // 绑定手机号
                    mPresenter.toBindPhoneNumber();
                }
            }
        });

        // Both fields share this activity as their TextWatcher, so an edit in either one
        // re-evaluates both buttons.
        mInputPhoneNumber.addTextChangedListener(this);
        mInputVerifyCode.addTextChangedListener(this);
    }

    /**
     * Example: "13800000000" with an empty code enables the send button and keeps submit disabled;
     * typing any non-blank code then enables submit. A number that fails the pattern disables both
     * buttons, whatever the code holds.
     */
    private void check() {
        if (checkPhoneNumber()) {
            setVerifyCodeButtonEnabled(true);

            if (checkVerificationCode()) {
                mButtonSubmit.setEnabled(true);
            } else {
                mButtonSubmit.setEnabled(false);
            }
        } else {
            setVerifyCodeButtonEnabled(false);
            mButtonSubmit.setEnabled(false);
        }
    }

    /**
     * While a countdown runs, the send button's state is left alone, so typing cannot re-enable it
     * before the timer stops.
     */
    private void setVerifyCodeButtonEnabled(boolean enabled) {
        if (mCountTimer != null) {
            if (!mCountTimer.isCounting()) {
                mButtonSendVerify.setEnabled(enabled);
            }
        } else {
            mButtonSendVerify.setEnabled(enabled);
        }
    }

    @Override
    public void showProgress(boolean show) {
        super.showProgress(show);

        if (show) {
            mProgressDialog.show();
        } else {
            mProgressDialog.dismiss();
        }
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
    public String getPhoneNumber() {
        // Trimmed, following the same rule as checkPhoneNumber.
        return mInputPhoneNumber.getText().toString().trim();
    }

    @Override
    public void setPhoneNumberError(CharSequence error) {
        mInputPhoneNumber.setError(error);
    }

    @Override
    public void setPhoneNumberError(int resId) {
        mInputPhoneNumber.setError(getString(resId));
    }

    @Override
    public String getVerificationCode() {
        return mInputVerifyCode.getText().toString().trim();
    }

    @Override
    public void setVerificationCodeError(CharSequence error) {
        mInputVerifyCode.setError(error);
    }

    @Override
    public void setVerificationCodeError(int resId) {
        mInputVerifyCode.setError(getString(resId));
    }

    @Override
    public void onGetVerificationCodeSuccess() {
        toast(R.string.general_page_send_verification);
    }

    @Override
    public void startCountTimer() {
        if (mCountTimer == null) {
            mCountTimer = new SimpleCountTimer<>(mButtonSendVerify);
        }

        mCountTimer.start();
    }

    @Override
    public void cancelCountTimer() {
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        mButtonSubmit.setEnabled(enabled);
    }

    @Override
    public void onBindPhoneNumberSuccess() {
        // Bind and merge both end with RESULT_OK, so the caller cannot tell them apart by the
        // result code.
        toast(R.string.bind_phone_page_warning_success_bind_phone_number);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onMergeAccountSuccess() {
        toast(R.string.bind_phone_page_warning_success_merge_account);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onAccountBindConflict() {
        // Only a confirm, with a presenter present, triggers toCombineAccount; a cancel does
        // nothing further and the screen stays open.
        new UIConfirmDialog(this, getString(R.string.bind_phone_page_warning_account_conflict),
                getString(R.string.bind_phone_page_account_merge_confirm),
                getString(R.string.bind_phone_page_account_merge_cancel),
                new UIConfirmDialog.MyConfirmDialogCallbackListener() {
                    @Override
                    public void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean isOK) {
                        if (isOK && mPresenter != null) {
                            // 确认合并账户
                            mPresenter.toCombineAccount();
                        }
                    }
                }).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        check();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private boolean checkPhoneNumber() {
        // matches() tests the whole trimmed string, so it passes only for exactly eleven digits
        // starting with 1; ten digits, or a plus-sign prefix, fail.
        return mInputPhoneNumber.getText().toString().trim().matches("^1[0-9]{10}");
    }

    private boolean checkVerificationCode() {
        // Any non-blank code counts; its length and characters are not checked here.
        return !TextUtils.isEmpty(mInputVerifyCode.getText().toString().trim());
    }

}

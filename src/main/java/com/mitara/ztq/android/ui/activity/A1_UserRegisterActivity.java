/*
 * Shows the sign-up form and acts as the View half of a presenter/view pair. onCreate inflates the
 * layout, injects the presenter through a Dagger component, wires the listeners, and then hands
 * this activity to the presenter. The verify and sign-up buttons only forward taps to the
 * presenter. The presenter reads input back through the getters and answers through the error
 * setters, the countdown methods and onSignUpSuccess. Every edit in the three fields reruns check,
 * which enables buttons from field lengths; once a countdown timer exists, it controls the verify
 * button while it counts.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A1_UserRegister;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA1_UserRegisterComponent;
import com.mitara.ztq.android.inject.module.A1_UserRegisterModule;
import com.mitara.ztq.android.ui.widget.CountTimer;
import com.mitara.ztq.android.ui.widget.KeyboardLayout;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.SimpleCountTimer;

import javax.inject.Inject;

/**
 * 用户注册页面
 */

public class A1_UserRegisterActivity extends BaseActivity implements IF_A1_UserRegister.View, TextWatcher {

    /**
     * Filled by the Dagger component in injectDependencies; a Java field starts out null, so every
     * call site checks it before use.
     */
    @Inject
    IF_A1_UserRegister.Presenter mPresenter;

    /**
     * Root layout that reports when the soft keyboard shows or hides; addLayoutListener uses it to
     * scroll the form.
     */
    @BindView(R.id.root)            KeyboardLayout                  mKeyboardLayout;
    @BindView(R.id.tb_title)                    Toolbar                 mTitleBar;
    @BindView(R.id.tv_title)                    TextView                mTitleView;


    @BindView(R.id.scrollview)      ScrollView                      mScrollView;
    @BindView(R.id.et_phone_number) EditText                        mInputPhone;
    @BindView(R.id.et_verification_code)        EditText            mInputVerifyCode;
    @BindView(R.id.et_password)     EditText                        mInputPassword;
    @BindView(R.id.tb_password_show)            ToggleButton        mToggleButtonPassword;
    @BindView(R.id.btn_verify)      TextView                        mButtonSendVerify;
    @BindView(R.id.tv_agreement)    TextView                        mTextViewAgreement;
    @BindView(R.id.btn_sign_up)     TextView                        mButtonRegister;

    /**
     * Created on the first startCountTimer call and reused afterwards, so isCounting always asks
     * the same timer that drives the verify button.
     */
    private CountTimer<TextView>    mCountTimer;
    /**
     * Created in initView, so showProgress must not be reached before onCreate has run initView.
     */
    private MyProgressDialog        mProgressDialog;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView reads the bound view fields, so the content view has to exist before it runs.
        setContentView(R.layout.activity_a1_register);

        // Order matters: the presenter is injected and every listener is in place before the
        // presenter's onCreate receives this view and may call back into it.
        injectDependencies();
        initView();
        if(null != mPresenter){
            mPresenter.onCreate(this);
        }
    }


    private void injectDependencies() {
        // Casts the Application to ZTApp, so this activity requires the app to run with that
        // class; its ApplicationComponent is the parent the registration component is built on.
        ApplicationComponent applicationComponent = ((ZTApp) getApplication()).getApplicationComponent();

        DaggerA1_UserRegisterComponent.builder()
                .applicationComponent(applicationComponent)
                .a1_UserRegisterModule(new A1_UserRegisterModule())
                .build()
                .inject(this);
    }


    private void initView() {
        setNormalToolbar(mTitleBar);
        mTitleView.setText(R.string.sign_up);

        mProgressDialog=new MyProgressDialog(this);

        mButtonSendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.toSendVerificationCode();
                }
            }
        });

        mButtonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter != null)
                {
                    mPresenter.toRegister();
                }
            }
        });

        // Checked shows the password as plain text and unchecked masks it; in both branches the
        // selection is set to the end of the text so the cursor stays after the last character.
        mToggleButtonPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b)
                {
                    mInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mInputPassword.setSelection(mInputPassword.length());
                }
                else
                {
                    mInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mInputPassword.setSelection(mInputPassword.length());
                }
            }
        });

        // All three fields share this activity as their TextWatcher, so an edit in any of them
        // reruns check.
        mInputPhone.addTextChangedListener(this);
        mInputVerifyCode.addTextChangedListener(this);
        mInputPassword.addTextChangedListener(this);

        addLayoutListener();


        setAgreeText();



    }

    private void setAgreeText() {

        // Joins the two strings with one space and makes only the part after text clickable. With
        // a 10-character text and a 4-character suffix, the string has 15 characters, and the span
        // covers indices 10 to 15, which is the space plus the suffix.
        String text = getString(R.string.agreement_text);
        String suffix = getString(R.string.agreement_suffix);
        String all = text + " " + suffix;

        SpannableString spannableString = new SpannableString(all);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#4093c6"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {

            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableString.setSpan(clickableSpan,text.length(),spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTextViewAgreement.setText(spannableString);

    }

    @Override
    protected void onDestroy() {

        // The presenter is notified before the base class runs its own teardown.
        if(mPresenter != null)
        {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean isShow) {
        // The base class handles its part first; then the dialog created in initView is shown or
        // dismissed.
        super.showProgress(isShow);

        if(isShow){
            mProgressDialog.show();

        }else {
            mProgressDialog.dismiss();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Validation runs on every change; the other two TextWatcher callbacks are left empty.
        check();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Enables the verify button once the phone field holds at least 11 characters, and the sign-up
     * button only when the code is also non-empty and the password has at least 6 characters.
     * Example: an 11-digit phone, code "1234" and password "abc12" enable verify but not sign-up;
     * a sixth password character enables sign-up. These lengths are untrimmed, unlike the getters.
     */
    private void check(){
        if(mInputPhone.getText().toString().length() >=11)
        {
            setVerifyCodeButtonEnabled(true);

            if(!mInputVerifyCode.getText().toString().isEmpty())
            {
                if(!(mInputPassword.getText().toString().length() < 6))
                {
                    mButtonRegister.setEnabled(true);
                }
                else
                {
                    mButtonRegister.setEnabled(false);
                }
            }
            else
            {
                mButtonRegister.setEnabled(false);
            }
        }
        else
        {
            setVerifyCodeButtonEnabled(false);
            mButtonRegister.setEnabled(false);
        }
    }

    /**
     * While a countdown runs, the timer owns the button, so check's request is ignored; if no
     * timer was ever created, the flag is applied directly.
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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public String getPhoneNumber() {
        // Trimmed, so spaces around the number are not passed to the presenter, although check
        // counted them toward the 11 characters.
        return mInputPhone.getText().toString().trim();
    }

    @Override
    public void setPhoneNumberError(CharSequence errorText) {
        mInputPhone.setError(errorText);
    }

    /**
     * Resolves the string resource and reuses the CharSequence overload; the other two resource
     * overloads below follow the same pattern.
     */
    @Override
    public void setPhoneNumberError(@StringRes int resId) {
        setPhoneNumberError(getString(resId));
    }

    @Override
    public boolean isAgree() {
        //使用服务协议
        return true;
    }

    @Override
    public String getVerificationCode() {
        return mInputVerifyCode.getText().toString().trim();
    }

    @Override
    public void setVerificationCodeError(CharSequence errorText) {
        mInputVerifyCode.setError(errorText);
    }

    @Override
    public void setVerificationCodeError(@StringRes int resId) {
        setVerificationCodeError(getString(resId));
    }

    @Override
    public String getPassword() {
        // Trimmed like the other getters, so a password padded with spaces can pass check's length
        // test yet come out shorter here.
        return mInputPassword.getText().toString().trim();
    }

    @Override
    public void setPasswordError(CharSequence errorText) {
        mInputPassword.setError(errorText);
    }

    @Override
    public void setPasswordError(@StringRes int resId) {
        setPasswordError(getString(resId));
    }



    /**
     * The timer is built around the verify button and kept in mPresenter's reach only through this
     * method; a second call restarts the same instance.
     */
    @Override
    public void startCountTimer() {
        if (mCountTimer == null) {
            mCountTimer = new SimpleCountTimer<>(mButtonSendVerify);
        }
        mCountTimer.start();
    }

    @Override
    public void cancelCountTimer() {
        // Does nothing when no countdown was ever started.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    /**
     * Lets the presenter set the button directly; the next text change reruns check and overwrites
     * this value.
     */
    @Override
    public void setSignUpEnabled(boolean enabled) {
        mButtonRegister.setEnabled(enabled);
    }

    @Override
    public void toAgreementView() {

    }

    @Override
    public void onSignUpSuccess() {
        // RESULT_OK is what the login screen's onActivityResult checks for after opening this
        // screen with startActivityForResult.
        toast(R.string.sign_inup_page_warning_register_success);
        setResult(Activity.RESULT_OK);
        finish();
    }


    public void addLayoutListener() {
        mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
                Logger.i( "isActive:"+isActive+" keyboardHeight:"+keyboardHeight);
                // Only the keyboard appearing triggers a scroll; hiding it leaves the position as
                // is.
                if(isActive){
                    scrollToBottom();
                }
            }

        });
    }

    /**
     * The scroll is posted with a 100 ms delay rather than run inside the keyboard callback.
     * getBottom is the ScrollView's own bottom edge, used as the target scroll Y; smoothScrollTo
     * keeps the result inside the scroll range.
     */
    private void scrollToBottom(){
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.smoothScrollTo(0, mScrollView.getBottom());
            }
        }, 100);
    }
}

/*
 * Shows the login form and serves as the view for a Dagger-injected presenter that performs
 * sign-in through toSignIn. The presenter reads the fields through the getters and answers through
 * the error setters and onLoginSuccess. The register link opens the registration screen for a
 * result. Coming back with RESULT_OK counts as a login and closes this screen with RESULT_OK, just
 * as onLoginSuccess does. Unlike the sign-up form, no button here is enabled or disabled by input
 * length.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A2_UserLogin;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA2_UserLoginComponent;
import com.mitara.ztq.android.inject.module.A2_UserLoginModule;
import com.mitara.ztq.android.ui.widget.KeyboardLayout;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.util.ShareUtils;

import javax.inject.Inject;

/**
 * 登录页面
 */
public class A2_UserLoginActivity extends BaseActivity implements IF_A2_UserLogin.View {

    /**
     * Request code shared by toSignUpView and onActivityResult; both must use the same value.
     */
    private static final int REQUEST_REGISTER = 1001;
    @BindView(R.id.root)            KeyboardLayout                  mKeyboardLayout;
    @BindView(R.id.scrollview)      ScrollView mScrollView;
    @BindView(R.id.login_button_back)           ImageButton mButtonBack;
    @BindView(R.id.login_button_register)       TextView mButtonRegister;
    @BindView(R.id.login_phone_edittext)        EditText mInputPhone;
    @BindView(R.id.login_password_edittext)     EditText mInputPassword;
    @BindView(R.id.login_password_toggle_button) ToggleButton mToggleButtonPassword;
    @BindView(R.id.login_button_reset_password) TextView mButtonForgetPassword;
    @BindView(R.id.login_button_sign) Button    mButtonNormalLogin;

    /**
     * Filled during injectDependencies; every call site checks it for null.
     */
    @Inject
    IF_A2_UserLogin.Presenter mPresenter;



    private MyProgressDialog mProgressDialog;




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including RESULT_CANCELED when the user backs out of registration, is
        // ignored and the login screen stays open.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A successful registration finishes this screen as a login; the returned Intent is never
        // read, so it may be null.
        if (requestCode == REQUEST_REGISTER) {
            loginSuccess();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_a2_login);

        // As on the registration screen, injection and listener setup finish before the presenter
        // receives this view.
        injectDependencies();
        initView();
        if(mPresenter != null){
            mPresenter.onCreate(this);
        }
    }


    private void injectDependencies() {
        ApplicationComponent applicationComponent = ((ZTApp) getApplication()).getApplicationComponent();

        DaggerA2_UserLoginComponent
                .builder()
                .applicationComponent(applicationComponent)
                .a2_UserLoginModule(new A2_UserLoginModule())
                .build()
                .inject(this);
    }


    private void initView() {
        mButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });

        mButtonNormalLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter != null)
                {
                    mPresenter.toSignIn();
                }
            }
        });

        mToggleButtonPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same show/mask toggle as on the registration screen, again keeping the cursor at
                // the end of the text.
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

        // setFlags replaces all paint flags, leaving only underline and anti-aliasing, so the link
        // text is drawn underlined.
        mButtonRegister.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mButtonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSignUpView();
            }
        });

        mButtonForgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        mButtonForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toResetPasswordView();
            }
        });

        // Created here, so showProgress depends on initView having run.
        mProgressDialog=new MyProgressDialog(this);

        addLayoutListener();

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
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void showProgress(boolean isShow) {
        // The base class runs first; then the dialog from initView is shown or dismissed.
        super.showProgress(isShow);

        if(isShow){
            mProgressDialog.show();

        }else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public String getPhoneNumber() {
        return mInputPhone.getText().toString().trim();
    }

    @Override
    public void setPhoneNumberError(CharSequence errorText) {
        mInputPhone.setError(errorText);
    }

    @Override
    public void setPhoneNumberError(@StringRes int resId) {
        setPhoneNumberError(getString(resId));
    }

    @Override
    public String getPassword() {
        // Not trimmed, unlike the phone getter and the registration screen's password getter, so
        // surrounding spaces are sent as typed.
        return mInputPassword.getText().toString();
    }

    @Override
    public void setPasswordError(CharSequence errorText) {
        mInputPassword.setError(errorText);
    }

    @Override
    public void setPasswordError(@StringRes int resId) {
        setPasswordError(getString(resId));
    }

    @Override
    public void onLoginSuccess() {
        loginSuccess();
    }

    /**
     * Shared by the presenter's success callback and the registration result, so the caller sees
     * RESULT_OK either way.
     */
    private void loginSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }



    @Override
    public void toResetPasswordView() {
        // 前往重置密码
        startActivity(new Intent(A2_UserLoginActivity.this,A3_ForgetPasswordActivity.class));
    }

    @Override
    public void toSignUpView() {
        // Uses REQUEST_REGISTER so onActivityResult can tell this result apart from others.
        startActivityForResult(new Intent(this, A1_UserRegisterActivity.class), REQUEST_REGISTER);
    }









    @Override
    public void showDownloadWechatDialog() {
        ShareUtils.showDownloadWechatDialog(this);
    }



    public void addLayoutListener() {
       mKeyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardLayoutListener() {
           @Override
           public void onKeyboardStateChanged(boolean isActive, int keyboardHeight) {
               Logger.i( "isActive:"+isActive+" keyboardHeight:"+keyboardHeight);
               if(isActive){
                   scrollToBottom();
               }
           }

       });
    }

    /**
     * Posted 100 ms later and aimed at the ScrollView's own bottom edge; smoothScrollTo keeps the
     * target inside the scroll range.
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

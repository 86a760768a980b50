/*
 * Runs a screen where the user resets or sets a password through an SMS verification code, and
 * returns RESULT_OK to the caller after a successful submit. Views are bound by id and the
 * presenter is injected. The activity hands itself to the presenter as its view: the presenter
 * reads the inputs through the getters and reports field errors, the countdown and success through
 * the other methods. Every edit in the four inputs reruns check(), which enables or disables the
 * send-code and submit buttons by simple length rules. The countdown timer, while it runs, takes
 * control of the send-code button away from check().
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A3_ForgetPassword;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerA3_ForgetPasswordComponent;
import com.mitara.ztq.android.inject.module.A3_ForgetPasswordModule;
import com.mitara.ztq.android.ui.widget.CountTimer;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.SimpleCountTimer;

import javax.inject.Inject;

public class A3_ForgetPasswordActivity extends BaseActivity implements IF_A3_ForgetPassword.View,
                                                                       TextWatcher {
  @BindView( R.id.ib_close ) ImageButton mButtonBack;
  @BindView( R.id.forget_password_title ) TextView mTitleView;
  @BindView( R.id.et_phone_number ) EditText mInputPhoneNumber;
  @BindView( R.id.et_verification_code ) EditText mInputVerifyCode;
  @BindView( R.id.et_password_first ) EditText mInputPasswordFirst;
  @BindView( R.id.et_password_second ) EditText mInputPasswordSecond;
  @BindView( R.id.btn_get_verification_code ) Button mButtonSendVerify;
  @BindView( R.id.btn_start ) Button mButtonSubmit;

  /**
   * Created in initView, and showProgress uses it, so showProgress must not be called before
   * onCreate has run initView.
   */
  private MyProgressDialog mProgressDialog;

  /**
   * Filled by injectDependencies. onCreate and both click handlers check it for null, so without
   * injection the buttons do nothing.
   */
  @Inject IF_A3_ForgetPassword.Presenter mPresenter;

  /**
   * Created on the first startCountTimer and reused after that. While it counts,
   * setVerifyCodeButtonEnabled leaves the send button as the timer set it.
   */
  private CountTimer<Button> mCountTimer;             // 倒数计时

  /**
   * Number taken from the start intent; it is null when the intent carries no such extra.
   */
  private String mPhoneNumber;
  private boolean mPasswordSet;
  private static final String KEY_PHONENUMBER   = "phoneNumber";
  private static final String KEY_PASSWORD_SET  = "password_set";
  /**
   * Request code used by start(); the caller matches it in its own onActivityResult to receive the
   * RESULT_OK set by onSubmitSuccess.
   */
  public static final int REQUEST_CODE          = 1002;

  /**
   * Starts the screen for a result. A null or empty phone number leaves the number field editable
   * for the user to fill in.
   */
  public static void start( Activity activity, String phoneNumber, boolean passwordSet ) {
    Intent intent = new Intent( activity, A3_ForgetPasswordActivity.class );
    intent.putExtra( KEY_PHONENUMBER, phoneNumber );
    intent.putExtra( KEY_PASSWORD_SET, passwordSet );
    activity.startActivityForResult( intent, REQUEST_CODE );
  }

  @Override
  protected void onCreate( @Nullable Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );

    setContentView( R.layout.activity_a3_forget_password );   // 加载布局

    // Injection has to come before the presenter block below. initView also reads the intent
    // extras into mPhoneNumber, which setPhoneNumber then passes on.
    injectDependencies();   // 注入依赖
    initView();             // 初始化界面

    // 初始化 Presenter
    if( mPresenter != null ) {
      mPresenter.onCreate( this );
      mPresenter.setPhoneNumber( mPhoneNumber );
    }
  }

  private void injectDependencies() {
    final ApplicationComponent appCmp = ( (ZTApp) getApplication() ).getApplicationComponent();

    DaggerA3_ForgetPasswordComponent.builder().applicationComponent( appCmp )
                                    .a3_ForgetPasswordModule( new A3_ForgetPasswordModule() )
                                    .build().inject( this );
  }

  private void initView() {
    mPhoneNumber = getIntent().getStringExtra( KEY_PHONENUMBER );
    mPasswordSet = getIntent().getBooleanExtra( KEY_PASSWORD_SET, false );
    // The flag only chooses the title here and the success toast later; the rest of the flow is
    // the same.
    if( mPasswordSet ) {
      mTitleView.setText( R.string.forget_password_page_title2 );
    } else {
      mTitleView.setText( R.string.forget_password_page_title1 );
    }

    mButtonBack.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        finish();   // 返回
      }
    } );
    mProgressDialog = new MyProgressDialog( this );

    // 手机号
    if( mPhoneNumber != null && !mPhoneNumber.isEmpty() ) {
      mInputPhoneNumber.setText( mPhoneNumber );
      mInputPhoneNumber.setEnabled( false );
    }

    // 发送验证码
    mButtonSendVerify.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        if( mPresenter != null ) {
          mPresenter.toSendVerificationCode();
        }
      }
    } );
    mButtonSubmit.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick( View v ) {
        if( mPresenter != null ) {
          mPresenter.toSubmit();
        }
      }
    } );

    // 输入框变化监听
    mInputPhoneNumber.addTextChangedListener( this );
    mInputVerifyCode.addTextChangedListener( this );
    mInputPasswordFirst.addTextChangedListener( this );
    mInputPasswordSecond.addTextChangedListener( this );
  }

  @Override
  public void showProgress( boolean show ) {
    super.showProgress( show );

    if( show ) {
      mProgressDialog.show();
    } else {
      mProgressDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    // The presenter is told before the base class tears the activity down.
    if( mPresenter != null ) {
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

  /**
   * Example: an 11-character phone enables sending. Adding any code plus "abcdef" in both password
   * fields enables submit, while a 5-character second password disables it. Lengths are counted
   * before trimming, and the two passwords are not compared here.
   */
  private void check() {

    if( mInputPhoneNumber.getText().toString().length() >= 11 ) {     // 手机有输入
      setVerifyCodeButtonEnabled( true );                             // 可以发短信

      if( !mInputVerifyCode.getText().toString().isEmpty() ) {        // 验证码有输入
        if( mInputPasswordFirst.getText().toString().length() >= 6 &&
            mInputPasswordSecond.getText().toString().length() >= 6 ) {         // 密码个数比较多
          mButtonSubmit.setEnabled( true );                           // 可以提交
        } else {
          mButtonSubmit.setEnabled( false );                          // 不能提交
        }
      } else {
        mButtonSubmit.setEnabled( false );
      }

    } else {
      setVerifyCodeButtonEnabled( false );          // 不能发短信
      mButtonSubmit.setEnabled( false );            // 不能提交
    }
  }

  /**
   * 设置发送验证码按钮
   */
  private void setVerifyCodeButtonEnabled( boolean enabled ) {
    // Once a countdown has run, the button is changed only while the timer is idle, so typing
    // cannot re-enable sending mid-countdown.
    if( mCountTimer != null ) {
      if( !mCountTimer.isCounting() ) {
        mButtonSendVerify.setEnabled( enabled );
      }
    } else {
      mButtonSendVerify.setEnabled( enabled );
    }
  }

  @Override
  public String getPhoneNumber() {
    // Trimmed, unlike the raw length in check(). For example "1380000000 " counts as 11 there but
    // comes back here as 10 characters.
    return mInputPhoneNumber.getText().toString().trim();
  }

  @Override
  public void setPhoneNumberError( CharSequence error ) {
    mInputPhoneNumber.setError( error );
  }

  @Override
  public void setPhoneNumberError( int strId ) {
    mInputPhoneNumber.setError( getString( strId ) );
  }

  @Override
  public String getVerificationCode() {
    return mInputVerifyCode.getText().toString().trim();
  }

  @Override
  public void setVerificationCodeError( CharSequence error ) {
    mInputVerifyCode.setError( error );
  }

  @Override
  public void setVerificationCodeError( int strId ) {
    // The int overloads turn a string resource id into text and delegate to the CharSequence
    // version.
    setVerificationCodeError( getString( strId ) );
  }

  @Override
  public String getPassword() {
    return mInputPasswordFirst.getText().toString().trim();
  }

  @Override
  public String getPasswordConfirm() {
    return mInputPasswordSecond.getText().toString().trim();
  }

  @Override
  public void setPasswordError( CharSequence error ) {
    mInputPasswordFirst.setError( error );
  }

  @Override
  public void setPasswordError( int strId ) {
    setPasswordError( getString( strId ) );
  }

  @Override
  public void setConfirmPasswordError( CharSequence error ) {
    mInputPasswordSecond.setError( error );
  }

  @Override
  public void setConfirmPasswordError( int strId ) {
    setConfirmPasswordError( getString( strId ) );
  }

  @Override
  public void startCountTimer() {
    if( mCountTimer == null ) {
      // The timer is built around the send button and kept for later requests.
      mCountTimer = new SimpleCountTimer<>( mButtonSendVerify );
    }

    mCountTimer.start();
  }

  @Override
  public void cancelCountTimer() {
    // Does nothing when no code was ever requested.
    if( mCountTimer != null ) {
      mCountTimer.cancel();
    }
  }

  @Override
  public void setSubmitEnabled( boolean enabled ) {
    // Overrides whatever check() last decided; the next edit in any field runs check() again and
    // may change it back.
    mButtonSubmit.setEnabled( enabled );
  }

  @Override
  public void onSubmitSuccess() {
    if( mPasswordSet ) {
      toast( R.string.forget_password_page_warning_success2 );
    } else {
      toast( R.string.forget_password_page_warning_success1 );
    }

    // Picked up by the caller that started this screen with REQUEST_CODE.
    setResult( Activity.RESULT_OK );
    finish();
  }

  @Override
  public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
  }

  @Override
  public void onTextChanged( CharSequence s, int start, int before, int count ) {
    // Called once the new text is in place, so check() reads the updated content of whichever
    // field changed. The before and after callbacks are left empty.
    check();
  }

  @Override
  public void afterTextChanged( Editable s ) {
  }
}

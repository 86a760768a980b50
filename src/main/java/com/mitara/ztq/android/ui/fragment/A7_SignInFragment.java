/*
 * Runs a phone sign-in screen with two modes, SMS code or password, plus WeChat sign-in, and hands
 * each request to an IF_A7_SignIn.Presenter. onCreateView inflates the layout and wires listeners
 * so each edit re-checks whether the get-code and start buttons may be enabled. onViewCreated then
 * builds a presenter from the app's API service if none is set, registers the WeChat API and
 * attaches this view to the presenter. The presenter calls back through the View methods to run
 * the code countdown, show progress, start WeChat auth and end the screen, and Umeng auth
 * callbacks and activity results are routed on to it.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_A7_SignIn;
import com.mitara.ztq.android.presenter.A7_SignInPresenter;
import com.mitara.ztq.android.ui.activity.A9_BindPhoneActivity;
import com.mitara.ztq.android.ui.activity.E7_RedPacketActivity;
import com.mitara.ztq.android.ui.activity.W1_WebActivity;
import com.mitara.ztq.android.ui.widget.CountTimer;
import com.mitara.ztq.android.ui.widget.SimpleCountTimer;
import com.mitara.ztq.android.ui.widget.SimpleTextWatcher;
import com.mitara.ztq.android.ui.widget.ViewHolder;
import com.mitara.ztq.android.util.ShareUtils;

import java.util.Map;

/**
 * Acts as click listener, presenter view and Umeng auth listener at once; getUMAuthListener
 * returns this same object.
 */
public class A7_SignInFragment extends BaseFragment implements View.OnClickListener, IF_A7_SignIn.View, UMAuthListener {

    private ViewHolder mHolder;

    private RadioGroup mRadioGroup;

    private IF_A7_SignIn.Presenter mPresenter;

    private CountTimer<Button> mCountTimer;

    /**
     * Null until onViewCreated; onWechatAuth checks for null, so a request before then is dropped.
     */
    private IWXAPI mWechatApi;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mHolder = ViewHolder.from(inflater, R.layout.fragment_a7_sign_in, container);
        mRadioGroup = (RadioGroup) mHolder.getView(R.id.rg_switcher);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // View.VISIBLE is 0 and View.GONE is 8, so GONE - visibility flips the value: code
                // mode gives 0 to the code form and 8 to the password form, and password mode
                // gives 8 and 0. The subtraction holds only for these two constants.
                int visibility = checkedId == R.id.rb_verification_code ? View.VISIBLE : View.GONE;
                mHolder.setVisibility(R.id.ll_sign_with_verification, visibility)
                        .setVisibility(R.id.ll_sign_with_password, View.GONE - visibility);
                // Switching mode changes which field the start button depends on, so its state is
                // recomputed at once.
                resetStartButtonStatus();
            }
        });
        mHolder.setOnClickListener(this, R.id.ib_close, R.id.btn_get_verification_code,
                R.id.btn_start, R.id.tv_agreement,R.id.login_button_weixin);
        // The phone number feeds both buttons, whereas the password and code fields affect only
        // the start button.
        mHolder.addTextChangedListener(R.id.et_phone_number, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                resetGetVerificationCodeButtonStatus();
                resetStartButtonStatus();
            }
        });
        mHolder.addTextChangedListener(R.id.et_password, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                resetStartButtonStatus();
            }
        });
        mHolder.addTextChangedListener(R.id.et_verification_code, new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                resetStartButtonStatus();
            }
        });
        return mHolder.getRoot();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_verification_code:
                // Presenter calls are skipped while no presenter exists, so clicks before
                // onViewCreated do nothing.
                if (null != mPresenter) {
                    mPresenter.toGetVerificationCode(mHolder.getString(R.id.et_phone_number));
                }
                break;
            case R.id.btn_start:
                String phoneNumber = mHolder.getString(R.id.et_phone_number);
                if (null != mPresenter) {
                    // The mode is read from the radio group at click time; the code is trimmed but
                    // the password is passed as typed, so spaces in it count.
                    if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_verification_code) {
                        mPresenter.toSignInWithVerification(phoneNumber,
                                mHolder.getTrimmedString(R.id.et_verification_code));
                    } else {
                        mPresenter.toSignInWithPassword(phoneNumber, mHolder.getString(R.id.et_password));
                    }
                }
                break;
            case R.id.ib_close:
                // Closing counts as a cancelled sign-in.
                finish(false);
                break;
            case R.id.login_button_weixin:
                goSignByWeixin();
                break;
            case R.id.tv_agreement:
                goAgreement();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A presenter set before this point is kept; otherwise one is built from the application's
        // ApiService, which needs the activity in order to reach ZTApp.
        if (null == mPresenter) {
            Activity activity = getActivity();
            if (null != activity) {
                ZTApp app = (ZTApp) activity.getApplication();
                mPresenter = new A7_SignInPresenter(app.getApplicationComponent().getApiService());
            }
        }
        //wechat
        mWechatApi = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID", false);
        mWechatApi.registerApp("WECHAT_APP_ID");
        // Attaching happens last, after mWechatApi is set, so any presenter callback to
        // onWechatAuth from here on can reach it.
        mPresenter.onCreate(this);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter and stops any running countdown before the views go; mCountTimer
        // is nulled so the next view builds a timer on its new button.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        if (null != mCountTimer) {
            mCountTimer.cancel();
            mCountTimer = null;
        }
        super.onDestroyView();
    }

    private void resetStartButtonStatus() {
        boolean matchPhoneNumber = checkPhoneNumber();
        // Start is enabled only when the phone number passes and the field of the checked mode is
        // non-empty; for example, phone 12345678901 with a blank code stays disabled in code mode
        // even if the password field has text.
        boolean matchForm = mRadioGroup.getCheckedRadioButtonId() == R.id.rb_verification_code
                ? checkVerificationCode() : checkPassword();
        mHolder.setEnabled(R.id.btn_start, matchPhoneNumber && matchForm);
    }

    private void resetGetVerificationCodeButtonStatus() {
        boolean matchPhoneNumber = checkPhoneNumber();
        mHolder.setEnabled(R.id.btn_get_verification_code, matchPhoneNumber);
    }

    private boolean checkPhoneNumber() {
        String phoneNumber = mHolder.getString(R.id.et_phone_number);
        // matches needs the whole trimmed string to fit: a 1 followed by exactly ten digits,
        // eleven in all. So 12345678901 passes, while 1234567890 (ten digits) and 22345678901
        // fail.
        return phoneNumber.trim().matches("^1[0-9]{10}");
    }

    private boolean checkPassword() {
        // Any non-empty text passes, including text made only of spaces; there is no length rule.
        return !TextUtils.isEmpty(mHolder.getText(R.id.et_password));
    }

    private boolean checkVerificationCode() {
        return !TextUtils.isEmpty(mHolder.getText(R.id.et_verification_code));
    }

    @Override
    public void startCountDown() {
        // The timer is created once per view, bound to the get-code button, and restarted on later
        // calls; onDestroyView cancels and drops it.
        if (null == mCountTimer) {
            mCountTimer = new SimpleCountTimer<>((Button) mHolder.getView(R.id.btn_get_verification_code));
        }
        mCountTimer.start();
    }

    @Override
    public void stopCountDown() {
        // Stops the countdown but keeps the timer, so a later startCountDown reuses it.
        if (null != mCountTimer) {
            mCountTimer.cancel();
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Lets the presenter set the button directly, overriding the form-based state until the
        // next text or mode change recomputes it.
        mHolder.setEnabled(R.id.btn_start, enabled);
    }

    @Override
    public void finish(boolean successful) {
        Activity activity = getActivity();
        if (null != activity) {
            // The result code tells the calling activity whether sign-in succeeded; a detached
            // fragment does nothing.
            if (successful) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.setResult(Activity.RESULT_CANCELED);
            }
            activity.finish();
        }
    }

    //跳到E7红包页面
    @Override
    public void finish(boolean successful, boolean isBindPhone, String redPacketId) {
        FragmentActivity activity = getActivity();
        if (null != activity) {
            // The red-packet screen opens only when both flags are true; the sign-in screen then
            // closes in every attached case with the given result.
            if (successful && isBindPhone) {
                E7_RedPacketActivity.start(activity, redPacketId);
            }
            finish(successful);
        }
    }

    @Override
    public void finish(boolean successful, boolean needBindPhone, boolean isSettingPassword, String phoneNumber) {
        // A successful sign-in that still needs a phone opens the bind screen from this fragment
        // and leaves this screen open, with the outcome returning through onActivityResult; any
        // other case closes the screen.
        if (successful && needBindPhone) {
            A9_BindPhoneActivity.start(this);
        } else {
            finish(successful);
        }
    }

    @Override
    public void showDownloadWechatDialog() {
        ShareUtils.showDownloadWechatDialog(getActivity());
    }

    @Override
    public void onLoginStarted() {
        showProgress(true);
    }

    @Override
    public void onLoginCompleted() {
        showProgress(false);
    }

    @Override
    public void onWechatAuth() {
        if (mWechatApi != null) {
            SendAuth.Req req = new SendAuth.Req();
            // Requests the snsapi_userinfo scope with state set to the fixed text none; nothing is
            // sent if mWechatApi is null.
            req.scope = "snsapi_userinfo";
            req.state = "none";
            mWechatApi.sendReq(req);
        }
    }

    private void goAgreement() {
        W1_WebActivity.start(getActivity(), "https://www.app-site.example/registerAgreement/index.html");
    }

    private void goSignByWeixin() {
        // Without WeChat installed, a download dialog replaces the sign-in request.
        if (!UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            showDownloadWechatDialog();
        } else if (null != mPresenter) {
            mPresenter.toSignByWeChat();
        }
    }

    //third login
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Progress is shown when Umeng auth starts and hidden on error or cancel, while onComplete
        // leaves it to the presenter.
        showProgress(true);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (null != mPresenter) {
            mPresenter.onAuthCompleted(share_media, map);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        showProgress(false);
        // Only WeChat and QQ failures get a toast; any other platform just hides progress.
        switch (share_media) {
            case WEIXIN:
                toast(R.string.sign_inup_page_warning_weixin_login_error);
                break;
            case QQ:
                toast(R.string.sign_inup_page_warning_qq_login_error);
                break;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        showProgress(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003: result of the bind-phone screen
        if (requestCode == 1003) {
            // Any result other than RESULT_OK, including a cancel, reports failure to the
            // presenter.
            if (resultCode == Activity.RESULT_OK) {
                if (null != mPresenter) {
                    mPresenter.onBindPhoneResult(true);
                }
            } else {
                if (null != mPresenter) {
                    mPresenter.onBindPhoneResult(false);
                }
            }
        } else {
            // Every other request code is passed to UMShareAPI, but only while the fragment is
            // attached.
            FragmentActivity activity = getActivity();
            if (null != activity) {
                UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public UMAuthListener getUMAuthListener() {
        return this;
    }
}

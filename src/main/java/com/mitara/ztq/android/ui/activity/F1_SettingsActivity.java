/*
 * Runs the account settings screen as the view side of a presenter pair. It shows rows for the
 * profile, account bindings, password and cache, sends taps to the injected presenter, and redraws
 * rows when the presenter calls back through the IF_F1_Settings.View methods. onCreate injects the
 * presenter, builds the views and the progress dialog, and only then gives the presenter this view
 * plus either a passed-in UserInfo or a refresh request. The WeChat, phone and Alipay rows gain or
 * lose their click listener each time their state is set, so a tap always follows the latest
 * state. Changing the avatar takes three steps: pick a photo, crop it, upload it. They run across
 * separate onActivityResult calls, and mAvatarPath carries the cropped file from one step to the
 * next.
 */
package com.mitara.ztq.android.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.JsonSyntaxException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yalantis.ucrop.UCrop;
import com.mitara.ztq.android.GlideApp;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_F1_Settings;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerF1_SettingsComponent;
import com.mitara.ztq.android.inject.module.F1_SettingsModule;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.ui.widget.MyProgressDialog;
import com.mitara.ztq.android.ui.widget.UIConfirmDialog;
import com.mitara.ztq.android.util.GlideCircleTransform;
import com.mitara.ztq.android.util.JsonUtils;
import com.mitara.ztq.android.util.PermissionListener;
import com.mitara.ztq.android.util.ShareUtils;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import net.miidi.widget.photopicker.PhotoPicker;

public class F1_SettingsActivity extends BaseExActivity
implements IF_F1_Settings.View {

    /**
     * Intent extra key shared by start() and onCreate. Its value is a UserInfo serialized to JSON.
     */
    private final static String KEY_USERINFO = "userinfo";

    /**
     * Instance state key for mAvatarPath, so the crop output survives recreation.
     */
    private final static String KEY_AVATAR_PATH = "avatar_path";

    /**
     * Filled by injectDependencies. Every use checks for null, so a tap made without a presenter
     * does nothing.
     */
    @Inject
    IF_F1_Settings.Presenter mPresenter;

    @BindView(R.id.tb_title)
    Toolbar mTitleBar;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.settings_profile_layout)
    FrameLayout mProfileButton;
    @BindView(R.id.settings_profile_avatar)
    ImageView mProfileAvatar;
    @BindView(R.id.settings_nickname_layout)
    FrameLayout mNickNameButton;
    @BindView(R.id.settings_nickname_content)
    TextView mProfileNickName;
    @BindView(R.id.settings_wechat_bind_layout)
    FrameLayout mWechatBindButton;
    @BindView(R.id.settings_wechat_bind_content)
    TextView mWechatBindContent;
    /**
     * The arrow is visible only while WeChat is unbound, which is the only state in which the row
     * takes taps.
     */
    @BindView(R.id.settings_wechat_bind_right_arrow)
    View mWechatBindRightArrow;

    @BindView(R.id.settings_phone_bind_layout)
    FrameLayout mPhoneBindButton;
    @BindView(R.id.settings_phone_bind_content)
    TextView mPhoneBindContent;
    @BindView(R.id.settings_phone_bind_right_arrow)
    View mPhoneBindRightArrow;

    @BindView(R.id.settings_taobao_bind_layout)
    FrameLayout mTaobaoBindButton;
    @BindView(R.id.settings_taobao_bind_content)
    TextView mTaobaoBindContent;

    @BindView(R.id.settings_password_layout)
    FrameLayout mPasswordButton;
    @BindView(R.id.settings_password_content)
    TextView mPasswordContent;

    @BindView(R.id.settings_alipay_account_layout)
    FrameLayout mAlipayAccountButton;
    @BindView(R.id.settings_alipay_account_content)
    TextView mAlipayAccountContent;
    @BindView(R.id.settings_alipay_account_right_arrow)
    View mAlipayAccountRightArrow;

    @BindView(R.id.settings_cache_layout)
    FrameLayout mClearCacheButton;
    @BindView(R.id.settings_cache_size)
    TextView mCacheSizeView;
    @BindView(R.id.settings_sign_out)
    FrameLayout mSignOutButton;


    /**
     * Where the crop step writes its output. It is chosen when the picker result arrives and read
     * again when the crop result arrives, and stays null until a photo has been picked.
     */
    private File mAvatarPath;
    /**
     * Created at the end of initView. It must exist before the presenter can call showProgress.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Created and registered in onCreate. onWechatAuth sends its login request through it.
     */
    private IWXAPI mWechatApi;

    @Override
    public void showProgress(boolean show) {
        // The base class gets the same flag before this screen's own modal dialog is shown or
        // dismissed.
        super.showProgress(show);
        if (show) {
            mProgressDialog.show();
        }
        else {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView(R.layout.activity_f1_settings);

        if (savedInstanceState != null) {
            String avatarPath = savedInstanceState.getString (KEY_AVATAR_PATH);
            if (avatarPath != null) {
                mAvatarPath = new File (avatarPath);
            }
        }

        // The presenter must be injected before the null checks below run, or the screen would
        // never load its data.
        injectDependencies ();

        // Null when start() was given no UserInfo.
        String userInfo = getIntent ().getStringExtra(KEY_USERINFO);

        // Views, listeners and the progress dialog must be ready before presenter.onCreate,
        // because the presenter may call back into them straight away.
        initView ();

        mWechatApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);
        mWechatApi.registerApp ("WECHAT_APP_ID");

        if (mPresenter != null) {
            mPresenter.onCreate(this);
            // Null or empty extra: the presenter loads the user itself. A valid JSON string is
            // used directly and skips that load. Malformed JSON falls back to refresh, so the
            // screen still fills in.
            if (userInfo == null || userInfo.isEmpty()) {
                mPresenter.refresh ();
            } else {
                try {
                    UserInfo item = JsonUtils.fromJson (userInfo, UserInfo.class);
                    mPresenter.setUserInfo (item);
                } catch (JsonSyntaxException e) {
                    mPresenter.refresh ();
                }
            }
        }
    }

    /**
     * Passes the UserInfo as JSON so onCreate can show it without waiting for a load. A null user
     * sends no extra, so onCreate calls refresh instead. A null activity starts nothing.
     */
    public static void start (Activity activity, UserInfo userInfo) {
        if (activity != null) {
            if (userInfo != null) {
                Intent intent = new Intent (activity, F1_SettingsActivity.class);
                intent.putExtra (KEY_USERINFO, JsonUtils.toJson (userInfo));
                activity.startActivity (intent);
            } else {
                activity.startActivity (new Intent (activity, F1_SettingsActivity.class));
            }
        }
    }

    private void injectDependencies () {
        ApplicationComponent appComponent =
                ((ZTApp)getApplication ()).getApplicationComponent();

        DaggerF1_SettingsComponent.builder ()
                .applicationComponent (appComponent)
                .f1_SettingsModule (new F1_SettingsModule ())
                .build().inject (this);
    }

    /**
     * Wires only the rows whose tap action never changes. The WeChat, phone and Alipay listeners
     * are set later by the set*BindState methods.
     */
    private void initView () {
        setNormalToolbar (mTitleBar);

        mTitleView.setText(R.string.settings_page_title);

        mClearCacheButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.toCleanCache();
                }
            }
        });

        mSignOutButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                goSignOut ();
            }
        });

        mProfileButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                selectAvatar ();
            }
        });

        mNickNameButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.goModifyNickName ();
                }
            }
        });

        mPasswordButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.goModifyPassword ();
                }
            }
        });

        // This listener stays for both bound and unbound states. The presenter decides whether the
        // tap means sign-in or sign-out.
        mTaobaoBindButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.toSignInOutByTaobao ();
                }
            }
        });

        mProgressDialog = new MyProgressDialog (this);
    }

    @Override
    protected void onDestroy () {
        // The presenter is told before super.onDestroy, while the view it holds is still alive.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy ();
        // Lets the share library drop what it holds for this activity.
        UMShareAPI.get (this).release ();
    }

    @Override
    protected void onPause () {
        super.onPause();
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState (outState);
        if (mAvatarPath != null) {
            outState.putString (KEY_AVATAR_PATH, mAvatarPath.getAbsolutePath ());
        }
    }

    @Override
    public void setCacheSize(long size) {
        // Turns a byte count into a short readable size with a unit.
        mCacheSizeView.setText(Formatter.formatFileSize(this, size));
    }

    @Override
    public void clearCacheSuccessful(long size) {
        mCacheSizeView.setText(Formatter.formatFileSize(this, size));
        toast(R.string.settings_page_cacheclearsuccess);
    }

    @Override
    public void showSignOut(boolean visible) {
        // GONE, unlike INVISIBLE, also frees the row's space in the layout.
        if (visible)
            mSignOutButton.setVisibility(View.VISIBLE);
        else
            mSignOutButton.setVisibility(View.GONE);
    }

    private void goSignOut () {
        // Sign-out happens only after the user confirms. A cancelled dialog leaves the presenter
        // untouched.
        new UIConfirmDialog(this, getString(R.string.settings_page_user_logout_confirm), new UIConfirmDialog.MyConfirmDialogCallbackListener() {
            @Override
            public void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean ok) {
                if (ok && mPresenter != null) {
                    mPresenter.toSignOut();
                }
            }
        }).show();
    }

    private void goWechatBind () {
        // If WeChat is not installed, a download prompt is shown and the presenter is never asked
        // to start the binding.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            showDownloadWechatDialog ();
        } else {
            if (mPresenter != null) {
                mPresenter.toSignInByWeChat ();
            }
        }
    }

    private void goPhoneBind () {
        A9_BindPhoneActivity.start (this);
    }

    private void goSetAlipayAccount () {
        if (mPresenter != null) {
            mPresenter.toSetAlipayAccount ();
        }
    }

    @Override
    public void showDownloadWechatDialog() {
        ShareUtils.showDownloadWechatDialog (this);
    }

    @Override
    public void onWechatAuth() {
        if (mWechatApi != null) {
            SendAuth.Req req = new SendAuth.Req ();
            req.scope = "snsapi_userinfo";
            req.state = "none";
            mWechatApi.sendReq (req);
        }
    }

    @Override
    public void onBindWechatSuccess() {
        toast (R.string.settings_page_wechat_bind_success);
    }

    @Override
    public void onSetAlipayAccount(String url) {
        W1_WebActivity.startForResult (this, url);
    }

    @Override
    public void onShowTaobaoLogin() {
        // On success the presenter gets the token, auth code, expiry, nick, avatar and ids of the
        // session, but only if the SDK reports a login and a session exists. Otherwise nothing
        // happens. On failure the progress dialog is closed and the SDK's message is shown.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult) {
                AlibcLogin instance = AlibcLogin.getInstance();
                if (instance.isLogin()) {
                    Session session = instance.getSession();
                    if (session != null && mPresenter != null) {
                        mPresenter.toSignInByTaobao (session.topAccessToken, session.topAuthCode,
                                session.topExpireTime, session.nick, session.avatarUrl, session.openId,
                                session.openSid, session.userid);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showProgress(false);
                toast (msg);
            }
        });
    }

    @Override
    public void onShowTaobaoSignOutConfirm() {
        new UIConfirmDialog(this, getString(R.string.settings_page_taobao_logout_confirm), new UIConfirmDialog.MyConfirmDialogCallbackListener() {
            @Override
            public void OnConfirmDialogCallback(UIConfirmDialog dialog, boolean ok) {
                if (ok && mPresenter != null) {
                    mPresenter.toSignOutByTaobao ();
                }
            }
        }).show();
    }

    @Override
    public void onSignOut() {
        finish();
    }

    @Override
    public void setUserAvatar(final String avatar) {
        // Loads the avatar as a circle. If loading fails, the default avatar drawable is shown
        // instead.
        GlideApp.with (this)
                .load (avatar)
                .transform (new GlideCircleTransform (this))
                .error (R.drawable.avatar_default).into (mProfileAvatar);
    }

    @Override
    public void setUserNickName(String nickName) {
        mProfileNickName.setText (nickName);
    }

    @Override
    public void setUserPassword(boolean change, boolean show) {

        // show=false hides the whole row. show=true with change=true displays a mask, and
        // show=true with change=false displays the "no password set" text.
        if (show) {
            mPasswordButton.setVisibility (View.VISIBLE);
            if (change) {
                mPasswordContent.setText ("******");
            } else {
                mPasswordContent.setText (R.string.settings_page_password_empty);
            }
        } else {
            mPasswordButton.setVisibility (View.GONE);
        }
    }

    @Override
    public void onUploadAvatarSuccess(String url) {
        // Shows the new avatar from the returned URL right away instead of waiting for a full
        // refresh.
        setUserAvatar (url);
        toast (R.string.personal_page_warning_avatar_modify_success);
    }

    @Override
    public void onUploadAvatarFailed(String error) {
        toast (error);
    }

    @Override
    public void onModifyNickName(String nickName) {
        A8_ModifyNickNameActivity.start (this, nickName);
    }

    @Override
    public void onModifyPassword(boolean change, String mobile) {
        // Passes the bound mobile number and the change flag, so the next screen knows whether a
        // password already exists.
        A3_ForgetPasswordActivity.start (this, mobile, change);
    }

    @Override
    public void setWechatBindState(boolean binded) {
        // Bound: the row gets the neutral color, its arrow is hidden and its listener is removed,
        // so tapping does nothing. Unbound: it gets the call-to-action color, its arrow is shown
        // and a tap starts goWechatBind.
        if (binded) {
            mWechatBindContent.setTextColor (Color.parseColor ("#454545"));
            mWechatBindContent.setText (R.string.settings_page_bound);
            mWechatBindRightArrow.setVisibility (View.GONE);
            mWechatBindButton.setOnClickListener (null);
        } else {
            mWechatBindContent.setTextColor (Color.parseColor ("#CA760A"));
            mWechatBindContent.setText (R.string.settings_page_tobind);
            mWechatBindRightArrow.setVisibility (View.VISIBLE);
            mWechatBindButton.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    goWechatBind ();
                }
            });
        }
    }

    @Override
    public void setTaobaoBindState(boolean binded) {
        if (binded) {
            mTaobaoBindContent.setTextColor (Color.parseColor ("#454545"));
            mTaobaoBindContent.setText (R.string.settings_page_bound);
        } else {
            mTaobaoBindContent.setTextColor (Color.parseColor ("#CA760A"));
            mTaobaoBindContent.setText (R.string.settings_page_tobind);
        }
    }

    @Override
    public void setPhoneBindState(String phone) {
        // An empty string means no phone is bound. Any other value is shown as the number, and the
        // row stops taking taps.
        if (!phone.isEmpty ()) {
            mPhoneBindContent.setTextColor (Color.parseColor ("#454545"));
            mPhoneBindContent.setText (phone);
            mPhoneBindRightArrow.setVisibility (View.GONE);
            mPhoneBindButton.setOnClickListener (null);
        } else {
            mPhoneBindContent.setTextColor (Color.parseColor ("#CA760A"));
            mPhoneBindContent.setText (R.string.settings_page_tobind);
            mPhoneBindRightArrow.setVisibility (View.VISIBLE);
            mPhoneBindButton.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    goPhoneBind ();
                }
            });
        }
    }

    @Override
    public void setAlipayAccountState(String account) {
        // Same pattern as the phone row. An empty account makes the row tappable and opens the
        // Alipay setup. A set account is shown as plain text.
        if (!account.isEmpty ()) {
            mAlipayAccountContent.setTextColor (Color.parseColor ("#454545"));
            mAlipayAccountContent.setText (account);
            mAlipayAccountRightArrow.setVisibility (View.GONE);
            mAlipayAccountButton.setOnClickListener (null);
        } else {
            mAlipayAccountContent.setTextColor (Color.parseColor ("#CA760A"));
            mAlipayAccountContent.setText (R.string.settings_page_toset);
            mAlipayAccountRightArrow.setVisibility (View.VISIBLE);
            mAlipayAccountButton.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick(View view) {
                    goSetAlipayAccount ();
                }
            });
        }
    }

    private void selectAvatar() {

        // Asks for storage write access before picking a photo. If it is denied, only an error
        // toast appears.
        requestPermissions (new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionListener () {

                    @Override
                    public void onAllGranted() {
                        // Allows one photo with the camera option, no GIFs and no preview. Request
                        // code 233 matches the case in onActivityResult.
                        PhotoPicker.builder ()
                                .setPhotoCount (1)
                                .setShowCamera (true)
                                .setShowGif(false)
                                .setPreviewEnabled(false)
                                .start (F1_SettingsActivity.this, 233);
                    }

                    @Override
                    public void onDenied(String[] deniedPermission) {
                        toast (R.string.personal_page_changeavatar_error);
                    }
                });
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);

        // Checked before resultCode, so this code refreshes the user data even when the result is
        // a cancel.
        if (requestCode == 3001) {
            if (mPresenter != null) {
                mPresenter.refresh ();
            }
            return;
        }

        // Every other result is ignored unless the screen returned RESULT_OK. A cancelled pick or
        // crop does nothing.
        if (resultCode == RESULT_OK) {
            // Crop finished: upload the file whose path was stored when the crop was started from
            // case 233.
            if (requestCode == UCrop.REQUEST_CROP) {
                if (mPresenter != null) {
                    mPresenter.toUploadAvatar(mAvatarPath);
                }
            } else {
                switch (requestCode) {
                    // Codes 1000, 1002 and 1003 each reload the user data after a successful
                    // return.
                    case 1000: {
                        if (mPresenter != null) {
                            mPresenter.refresh();
                        }
                        break;
                    }

                    case 1002: {
                        if (mPresenter != null) {
                            mPresenter.refresh();
                        }
                        break;
                    }

                    case 1003: {
                        if (mPresenter != null) {
                            mPresenter.refresh();
                        }
                        break;
                    }

                    // photo picker result: crop the chosen picture into a square avatar
                    case 233: {
                        if (data != null) {
                            // The picker returns file paths under this key. Only the first is
                            // used, matching the one-photo limit.
                            ArrayList<String> photos =
                                    data.getStringArrayListExtra("SELECTED_PHOTOS");

                            if (!photos.isEmpty ()) {
                                Uri origin = Uri.fromFile(new File(photos.get (0)));
                                if (origin != null) {

                                    File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                    // Each pick gets a new file in the shared Pictures directory,
                                    // named from the current millisecond time, so earlier crops
                                    // are not overwritten.
                                    mAvatarPath = new File (pictureDir, System.currentTimeMillis() + ".png");

                                    // Forces a square crop of at most 256 by 256 pixels. Its
                                    // result comes back as UCrop.REQUEST_CROP.
                                    UCrop.of (origin, Uri.fromFile(mAvatarPath))
                                            .withAspectRatio (1, 1)
                                            .withMaxResultSize (256, 256)
                                            .start (F1_SettingsActivity.this);
                                }
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }
}

/*
 * Drives the settings screen. It loads the user's info from the API and pushes each field into the
 * view, and it turns the view's actions (sign-out, avatar upload, update check, WeChat and Taobao
 * binding, cache clearing) into requests whose results go back to the view. Each network call has
 * the same shape: the API observable is unwrapped by RxHelper.handleResult, moved to the io and
 * main threads, observed by a WeakListener bound to the view, and registered through addRxDestroy.
 * mUserInfo holds the last info given to setUserInfo, and the navigation methods read it, so they
 * see nothing until a refresh or a caller sets it. WeChat binding happens in two steps:
 * toSignInByWeChat sets a pending flag and asks the view to start the auth, and the code arrives
 * later as a WechatAuthEvent on the RxBus subscription made in onPresenterCreate.
 */
package com.mitara.ztq.android.presenter;

import android.content.Context;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.RxBus;
import com.mitara.ztq.android.contact.IF_F1_Settings;
import com.mitara.ztq.android.contact.IF_F1_Settings.View;
import com.mitara.ztq.android.event.WechatAuthEvent;
import com.mitara.ztq.android.model.AppUpgradeInfo;
import com.mitara.ztq.android.model.User;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.Utils;
import com.mitara.ztq.android.util.VersionUtil;

import java.io.File;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Presenter for the settings page: shows the user, uploads the avatar, binds WeChat and Taobao,
 * opens the Alipay account page, clears the cache and signs out.
 */
public class F1_SettingsPresenter extends BasePresenter<IF_F1_Settings.View> implements IF_F1_Settings.Presenter {

    /** Same app id as F1_SettingsActivity registers with. */
    private static final String WECHAT_APP_ID = "WECHAT_APP_ID";

    private final ApiService mApiService;
    /**
     * Cleared in onPresenterDestroy, while async results can still arrive afterwards, so the
     * callbacks that use it directly check for null and isActive first.
     */
    private IF_F1_Settings.View mView;
    /**
     * Last info passed to setUserInfo, possibly null. goModifyPassword, goModifyNickName and
     * toSetAlipayAccount read it for the phone, the password state, the nick name and the Alipay
     * page.
     */
    private UserInfo mUserInfo;

    /** Set while this presenter waits for the WeChat reply, so replies meant for A7 are ignored. */
    private boolean mWechatAuthPending;

    public F1_SettingsPresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(View view) {
        mView = view;
        // Events are observed on the main thread because onWechatAuthResult reads and updates the
        // view.
        subscribeEvent(RxBus.getInstance().getObservable(WechatAuthEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WechatAuthEvent>() {
                    @Override
                    public void accept(WechatAuthEvent event) throws Exception {
                        onWechatAuthResult(event);
                    }
                }));
        // Reports the current cache size when the screen starts; false means measure only, and
        // nothing is deleted.
        loadCacheSize(false);
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void refresh() {
        // A success goes to setUserInfo, which also stores the info in mUserInfo. No onFailure is
        // overridden, so failures get only WeakListener's own handling.
        addRxDestroy(mApiService.getUserInfo()
                .map(new RxHelper<UserInfo>().handleResult())
                .compose(new RxHelper<UserInfo>().io_main())
                .subscribeWith(new WeakListener<UserInfo, View>(mView) {
                    @Override
                    public void onSuccess(View view, UserInfo userInfo) {
                        setUserInfo(userInfo);
                    }
                }));
    }

    @Override
    public void refresh(boolean pullDown) {
        // pullDown is not read, so a pull-to-refresh and a plain refresh make the same request.
        refresh();
    }

    @Override
    public void setUserInfo(UserInfo info) {
        // Stored before the view check, so info that arrives while the view is inactive is still
        // there for the navigation methods later.
        mUserInfo = info;
        if (mView == null || !mView.isActive()) {
            return;
        }
        // A null info, or an info without a user, skips the per-user fields but still updates the
        // Taobao state and the sign-out button below.
        User user = info == null ? null : info.getUser();
        if (user != null) {
            mView.setUserAvatar(user.getHeadUrl());
            mView.setUserNickName(user.getNickName());
            mView.setPhoneBindState(phoneOf(user));
            mView.setUserPassword(user.isPasswordSet(), true);
            mView.setWechatBindState(user.isWechatBound());
            // A missing Alipay account is shown as an empty string, never as null.
            mView.setAlipayAccountState(info.getAlipayAccount() == null ? "" : info.getAlipayAccount());
        }
        // The Taobao state comes from the local AlibcLogin session, not from the server's user
        // data.
        mView.setTaobaoBindState(AlibcLogin.getInstance().isLogin());
        mView.showSignOut(ClientHelper.userExists());
    }

    @Override
    public void goModifyPassword() {
        if (mView != null && mView.isActive()) {
            User user = mUserInfo == null ? null : mUserInfo.getUser();
            // Without a loaded user, the view is told no password is set and gets a null phone; a
            // loaded user with no phone gets an empty string from phoneOf instead.
            mView.onModifyPassword(user != null && user.isPasswordSet(), user == null ? null : phoneOf(user));
        }
    }

    @Override
    public void goModifyNickName() {
        if (mView != null && mView.isActive()) {
            User user = mUserInfo == null ? null : mUserInfo.getUser();
            mView.onModifyNickName(user == null ? "" : user.getNickName());
        }
    }

    @Override
    public void toSignOut() {
        addRxDestroy(mApiService.userLogout(PushServiceFactory.getCloudPushService().getDeviceId())
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, View>(mView) {
                    @Override
                    public void onStart(View view) {
                        super.onStart(view);
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(View view, String result) {
                        view.showProgress(false);
                        // The local user key is removed only after the server confirms the logout,
                        // so after a failure the user stays signed in locally.
                        ClientHelper.removeUserKey();
                        view.onSignOut();
                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void toSetAlipayAccount() {
        // The user data names the page that sets the account; F1 refreshes when it returns.
        if (mView != null && mView.isActive() && mUserInfo != null && !Utils.isEmpty(mUserInfo.getAlipayUrl())) {
            mView.onSetAlipayAccount(mUserInfo.getAlipayUrl());
        }
    }

    @Override
    public void toUploadAvatar(final File avatar) {
        // Returns quietly for a signed-out user or a missing file, so no progress is shown and the
        // view gets no callback.
        if (!ClientHelper.userExists() || avatar == null || !avatar.exists()) {
            return;
        }

        MultipartBody avatarBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", avatar.getName(), RequestBody.create(MediaType.parse("image/*"), avatar))
                .build();

        addRxDestroy(mApiService.uploadAvatar(avatarBody)
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, View>(mView) {
                    @Override
                    public void onStart(View view) {
                        super.onStart(view);
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(View view, String avatarUrl) {
                        view.showProgress(false);
                        // The reply's payload string is taken as the new avatar URL.
                        view.onUploadAvatarSuccess(avatarUrl);
                        // the cropped file is a throwaway copy
                        avatar.delete();
                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        view.showProgress(false);
                        view.onUploadAvatarFailed(message);
                        // Deleted on failure as well, so any retry needs a fresh file.
                        avatar.delete();
                    }
                }));
    }

    @Override
    public void toCleanCache() {
        // Clearing reuses the size routine with clear set, so the size reported to the view is
        // measured after the deletion.
        loadCacheSize(true);
    }

    @Override
    public void toCheckUpdate() {
        addRxDestroy(mApiService.getAppUpgradeInfo()
                .map(new RxHelper<AppUpgradeInfo>().handleResult())
                .compose(new RxHelper<AppUpgradeInfo>().io_main())
                .subscribeWith(new WeakListener<AppUpgradeInfo, View>(mView) {
                    @Override
                    public void onSuccess(View view, AppUpgradeInfo info) {
                        // A toast with the info's head appears only when compareVersion ranks
                        // lastVersion above the installed versionName. A missing lastVersion, or
                        // one not ranked higher, shows nothing.
                        if (info.getLastVersion() != null && VersionUtil.compareVersion(
                                info.getLastVersion(), ClientHelper.client().versionName()) > 0) {
                            view.toast(info.getHead());
                        }
                    }
                }));
    }

    @Override
    public void toSignOutByTaobao() {
        // The result arrives later through this callback, so the view is checked again inside it.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int result) {
                if (mView != null && mView.isActive()) {
                    mView.setTaobaoBindState(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mView != null && mView.isActive()) {
                    mView.toast(msg);
                }
            }
        });
    }

    /**
     * The parameter names are the contract's; the caller passes the Baichuan session as (token,
     * auth code, expire time, nick, avatar, openId, openSid, user id), forwarded as A4/B3 do.
     */
    @Override
    public void toSignInByTaobao(String openId, String openSid, String guccKey, String iv, String userNick,
                                 String topAccessToken, String topAuthCode, String openTopAuthCode) {
        // The API takes the tokens fourth and fifth and userNick and iv sixth and seventh, unlike
        // this method's parameter order. Reordering either list changes which value the server
        // receives.
        addRxDestroy(mApiService.userLoginWithTB(openId, openSid, guccKey, topAccessToken, topAuthCode,
                userNick, iv, openTopAuthCode)
                .map(new RxHelper<String>().handleResult())
                .compose(new RxHelper<String>().io_main())
                .subscribeWith(new WeakListener<String, View>(mView) {
                    @Override
                    public void onStart(View view) {
                        super.onStart(view);
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(View view, String result) {
                        view.showProgress(false);
                        // Only the displayed state changes; the stored user data is left as it
                        // was.
                        view.setTaobaoBindState(true);
                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        view.showProgress(false);
                    }
                }));
    }

    @Override
    public void toSignInOutByTaobao() {
        if (mView == null || !mView.isActive()) {
            return;
        }
        // The choice follows the local AlibcLogin session: when signed in, the view asks to
        // confirm the sign-out; otherwise it starts the login.
        if (AlibcLogin.getInstance().isLogin()) {
            mView.onShowTaobaoSignOutConfirm();
        } else {
            mView.onShowTaobaoLogin();
        }
    }

    @Override
    public void toSignInByWeChat() {
        // The code comes back through WXEntryActivity as a WechatAuthEvent.
        mWechatAuthPending = true;
        if (mView != null && mView.isActive()) {
            mView.onWechatAuth();
        }
    }

    private void onWechatAuthResult(WechatAuthEvent event) {
        // An event that arrives while the view is inactive is dropped, but the flag stays set, so
        // the next event after the view becomes active again is still handled.
        if (!mWechatAuthPending || mView == null || !mView.isActive()) {
            return;
        }
        // The flag is cleared before the result is checked, so a failed or empty reply ends the
        // wait and is dropped without any message.
        mWechatAuthPending = false;
        if (!event.isSuccess() || Utils.isEmpty(event.getAuthCode())) {
            return;
        }
        // The first two arguments are null; only the WeChat auth code and the app id are sent.
        addRxDestroy(mApiService.BindPhoneOrWechat(null, null, event.getAuthCode(), WECHAT_APP_ID)
                .map(new RxHelper<User>().handleResult())
                .compose(new RxHelper<User>().io_main())
                .subscribeWith(new WeakListener<User, View>(mView) {
                    @Override
                    public void onStart(View view) {
                        super.onStart(view);
                        view.showProgress(true);
                    }

                    @Override
                    public void onSuccess(View view, User user) {
                        view.showProgress(false);
                        // The returned user replaces the stored user data before the view is told
                        // of the new binding.
                        ClientHelper.saveUserData(user);
                        view.setWechatBindState(true);
                        view.onBindWechatSuccess();
                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        view.showProgress(false);
                    }
                }));
    }

    private static String phoneOf(User user) {
        // A null phone becomes an empty string, so the view never receives null from here.
        return user.getPhoneNumber() == null ? "" : user.getPhoneNumber();
    }

    /**
     * Measures the app's cache directory on an io thread, emptying it first when clear is set
     * (Glide's disk cache through Glide, so it stays usable).
     */
    private void loadCacheSize(final boolean clear) {
        // Without a view there is no context, so nothing is measured and no callback runs.
        if (mView == null) {
            return;
        }
        // The application context is captured, so the io-thread work does not hold on to the
        // view's own context.
        final Context context = mView.getViewContext().getApplicationContext();
        addRxDestroy(Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                File cacheDir = context.getCacheDir();
                if (clear) {
                    // Glide's disk cache is cleared through Glide itself. clearDiskCache must run
                    // off the main thread, and the io scheduler provides that here.
                    Glide.get(context).clearDiskCache();
                    // Then the rest of the cache directory is emptied, while the directory itself
                    // is kept.
                    deleteContents(cacheDir);
                }
                return sizeOf(cacheDir);
            }
        }).compose(new RxHelper<Long>().io_main())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long size) throws Exception {
                        if (mView != null && mView.isActive()) {
                            if (clear) {
                                mView.clearCacheSuccessful(size);
                            } else {
                                mView.setCacheSize(size);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed, so in that case the view gets neither a size
                        // nor a clear confirmation.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Recurses through directories. For a plain file, listFiles returns null and the file's length
     * is counted. Example: a directory holding files of 100 and 250 bytes and an empty
     * subdirectory gives 100 + 250 + 0 = 350.
     */
    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Depth-first: each child's contents are removed before the child itself, because File.delete
     * fails on a non-empty directory. Delete results are not checked, so entries that cannot be
     * deleted stay and count in the next size.
     */
    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteContents(child);
                child.delete();
            }
        }
    }
}

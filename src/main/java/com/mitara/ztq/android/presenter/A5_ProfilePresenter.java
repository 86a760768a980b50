/*
 * Backs a profile-editing screen. refresh loads user info to show the avatar and nickname,
 * toUploadAvatar sends a local image file as a multipart form upload, and toModifyNickname checks
 * a new nickname and submits it. Each request goes through RxHelper's handleResult and io_main,
 * reports to a WeakListener built with the current view, and registers its disposable with
 * addRxDestroy. The view is set in onPresenterCreate and cleared in onPresenterDestroy, and
 * nothing is loaded on creation, so the caller must call refresh.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_A5_Profile;
import com.mitara.ztq.android.contact.IF_A5_Profile.View;
import com.mitara.ztq.android.model.UserInfo;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.Utils;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class A5_ProfilePresenter extends BasePresenter<IF_A5_Profile.View> implements IF_A5_Profile.Presenter {

    private final ApiService mApiService;
    private IF_A5_Profile.View mView;
    private UserInfo mUserInfo;

    public A5_ProfilePresenter(ApiService apiService) {
        mApiService = apiService;
    }
    @Override
    public void onPresenterCreate(View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void refresh() {
        getUserInfo();
    }

    private void getUserInfo() {
        Disposable disposable = mApiService.getUserInfo()
                .map(new RxHelper<UserInfo>().handleResult())
                .compose(new RxHelper<UserInfo>().io_main())
                .subscribeWith(new WeakListener<UserInfo, View>(mView) {

                    @Override
                    public void onSuccess(View view, UserInfo userInfo) {
                        // A response without a user leaves the avatar and nickname unchanged.
                        if (userInfo.getUser() != null) {
                            view.setUserAvatar(userInfo.getUser().getHeadUrl());
                            view.setUserNickName(userInfo.getUser().getNickName());
                        }
                    }
                });
        addRxDestroy(disposable);
    }

    @Override
    public void toUploadAvatar(final File avatar) {
        // Returns silently when no user is stored or the file is null or missing; the view gets no
        // callback in those cases.
        if (! ClientHelper.userExists()) {
            return;
        }
        if (avatar == null) {
            return;
        }
        if (! avatar.exists()) {
            return;
        }

        // One form part named "file", using the file's own name and a generic image media type.
        MultipartBody avatarBody = new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", avatar.getName(), RequestBody.create(MediaType.parse("image/*"), avatar))
                .build();

        Disposable disposable = mApiService.uploadAvatar(avatarBody)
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
                        view.onUploadAvatarSuccess(avatarUrl);
                        // The local file is deleted after success and after failure, so the
                        // caller's file is gone once the request finishes either way.
                        clearAvatarCacheFile(avatar);
                    }

                    @Override
                    public void onFailure(View view, int errorCode, String message) {
                        super.onFailure(view, errorCode, message);
                        view.showProgress(false);
                        view.onUploadAvatarFailed(message);
                        clearAvatarCacheFile(avatar);
                    }
                });
        addRxDestroy(disposable);
    }

    /**
     * Returns true when a request was started, not when it succeeded; success is reported later
     * through onModifyNickNameSuccess.
     */
    @Override
    public boolean toModifyNickname(final String nickname) {
        if (! ClientHelper.userExists()) {
            return false;
        }

        if (checkNickname(nickname)) {
            Disposable disposable = mApiService.modifyNickName(nickname)
                    .map(new RxHelper<String>().handleResult())
                    .compose(new RxHelper<String>().io_main())
                    .subscribeWith(new WeakListener<String, View>(mView) {

                        @Override
                        public void onSuccess(View view, String s) {
                            // The view is updated with the submitted nickname, not with the
                            // response string.
                            view.setUserNickName(nickname);
                            view.onModifyNickNameSuccess();
                        }
                    });
            addRxDestroy(disposable);
            return true;
        } else {
            return false;
        }
    }

    private boolean checkNickname(String nickname) {
        if (Utils.isEmpty(nickname)) {
            // Reports the error on mView directly rather than through a listener, so
            // onPresenterCreate must have run.
            mView.setNicknameError(R.string.personal_page_warning_nickname_empty);
            return false;
        }

        return true;
    }

    private void clearAvatarCacheFile(File file) {
        // The result of delete is ignored.
        if (file.exists()) {
            file.delete();
        }
    }
}

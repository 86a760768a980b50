/*
 * Checks a new nickname against the current one and, if a user is logged in, sends it to the
 * server through the injected ApiService, then tells the view when the change succeeds.
 * setOldNickName should be called before toModifyNickname so that the unchanged-name check has a
 * name to compare with. After each successful change the presenter updates that stored name
 * itself. The view is held from onPresenterCreate until onPresenterDestroy, responses reach it
 * through a WeakListener built at call time, and each request is registered with addRxDestroy.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.ClientHelper;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.contact.IF_A8_ModifyNickName;
import com.mitara.ztq.android.network.WeakListener;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.func.RxHelper;
import com.mitara.ztq.android.util.Utils;

import javax.inject.Inject;

public class A8_ModifyNickNamePresenter extends BasePresenter<IF_A8_ModifyNickName.View> implements
        IF_A8_ModifyNickName.Presenter {

    private final ApiService mApiService;
    private IF_A8_ModifyNickName.View mView;

    /**
     * The last known nickname. checkNickname compares against it so that an unchanged name sends
     * no request, and it is replaced after a successful change.
     */
    private String mOldNickName;

    @Inject
    public A8_ModifyNickNamePresenter(ApiService apiService) {
        mApiService = apiService;
    }

    @Override
    public void onPresenterCreate(IF_A8_ModifyNickName.View view) {
        mView = view;
    }

    @Override
    public void onPresenterDestroy() {
        mView = null;
    }

    @Override
    public void setOldNickName(String nickName) {
        mOldNickName = nickName;
    }

    @Override
    public boolean toModifyNickname(final String nickName) {
        if (ClientHelper.userExists()) {
            if (checkNickname(nickName)) {
                addRxDestroy(mApiService.modifyNickName(nickName)
                        .map(new RxHelper<String>().handleResult())
                        .compose(new RxHelper<String>().io_main())
                        .subscribeWith(new WeakListener<String,
                                            IF_A8_ModifyNickName.View>(mView) {

                            @Override
                            public void onSuccess(IF_A8_ModifyNickName.View view, String result) {
                                // Updated only in the success callback, so after a failed request
                                // the old name still applies and the same input can be submitted
                                // again.
                                mOldNickName = nickName;
                                view.onModifyNickNameSuccess(mOldNickName);
                            }
                        }));
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Empty input puts an error on the view, while a name equal to mOldNickName is rejected with
     * no error shown. It calls mView directly, so it needs a view attached by onPresenterCreate.
     */
    private boolean checkNickname(String nickName) {
        if (Utils.isEmpty(nickName)) {
            mView.setNicknameError(R.string.personal_page_warning_nickname_empty);
            return false;
        } else if (nickName.equals(mOldNickName)) {
            return false;
        }
        return true;
    }
}

/*
 * Dagger module whose single provider method builds a new A8_ModifyNickNamePresenter from the
 * graph's ApiService on each call and exposes it as IF_A8_ModifyNickName.Presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A8_ModifyNickName;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.A8_ModifyNickNamePresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A8_ModifyNickNameModule {

    @Provides
    IF_A8_ModifyNickName.Presenter providesModifyNickNamePresenter(ApiService apiService) {
        return new A8_ModifyNickNamePresenter(apiService);
    }

}

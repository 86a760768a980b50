/*
 * Dagger module whose single provider method builds a new A1_UserRegisterPresenter from the
 * graph's ApiService on each call and exposes it as IF_A1_UserRegister.Presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A1_UserRegister;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.A1_UserRegisterPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A1_UserRegisterModule {

    @Provides
    IF_A1_UserRegister.Presenter providesUserRegisterPresenter(ApiService apiService) {
        return new A1_UserRegisterPresenter(apiService);
    }

}

/*
 * Dagger module whose single provider method builds a new A2_UserLoginPresenter from the graph's
 * ApiService on each call and exposes it as IF_A2_UserLogin.Presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A2_UserLogin;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.A2_UserLoginPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A2_UserLoginModule {

    @Provides
    IF_A2_UserLogin.Presenter providesUserLoginPresenter(ApiService apiService) {
        return new A2_UserLoginPresenter(apiService);
    }

}

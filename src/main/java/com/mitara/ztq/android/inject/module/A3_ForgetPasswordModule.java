/*
 * Dagger module whose single provider method builds a new A3_ForgetPasswordPresenter from the
 * graph's ApiService on each call and exposes it as IF_A3_ForgetPassword.Presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A3_ForgetPassword;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.A3_ForgetPasswordPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A3_ForgetPasswordModule {

    @Provides
    IF_A3_ForgetPassword.Presenter providesForgetPasswordPresenter(ApiService apiService) {
        return new A3_ForgetPasswordPresenter(apiService);
    }

}

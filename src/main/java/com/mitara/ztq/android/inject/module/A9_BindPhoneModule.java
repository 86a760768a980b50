/*
 * Dagger module for the bind-phone screen. Its single @Provides method answers each request for
 * IF_A9_BindPhone.Presenter with a new A9_BindPhonePresenter built around the graph's ApiService.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A9_BindPhone;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.A9_BindPhonePresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A9_BindPhoneModule {
    /**
     * 向外提供IF_A9_BindPhone.Presenter实例（即A9_BindPhonePresenter）时需要注入ApiService参数
     */
    @Provides
    IF_A9_BindPhone.Presenter providesBindPhonePresenter(ApiService apiService) {
        return new A9_BindPhonePresenter(apiService);
    }
}

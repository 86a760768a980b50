/*
 * Supplies IF_E5_WelfareType.Presenter as a new E5_WelfareTypesPresenter holding the injected
 * ApiService; the method carries no scope, so each call makes another one.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E5_WelfareType;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.E5_WelfareTypesPresenter;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class E5_WelfareTypesModule {


    @Provides
    IF_E5_WelfareType.Presenter provideWelfareTypePresenter(ApiService apiService){
        return new E5_WelfareTypesPresenter(apiService);
    }
}

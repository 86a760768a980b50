/*
 * Binds IF_F1_Settings.Presenter to a fresh F1_SettingsPresenter built on the injected ApiService,
 * one new instance per call since the method has no scope.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_F1_Settings;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.F1_SettingsPresenter;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class F1_SettingsModule {


    @Provides
    IF_F1_Settings.Presenter providesSettingsPresenter(ApiService apiService){
        return new F1_SettingsPresenter(apiService);
    }


}

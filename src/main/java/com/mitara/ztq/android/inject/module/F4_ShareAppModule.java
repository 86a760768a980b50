/*
 * Binds IF_F4_ShareApp.Presenter to a new F4_ShareAppPresenter given the injected ApiService and
 * ImageManager, in that order; no scope applies, so each call yields another presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_F4_ShareApp;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.F4_ShareAppPresenter;
import com.mitara.ztq.android.util.ImageManager;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class F4_ShareAppModule {


    @Provides
    IF_F4_ShareApp.Presenter providesShareAppPresenter(ApiService apiService, ImageManager imageManager){
        return new F4_ShareAppPresenter(apiService,imageManager);
    }

}

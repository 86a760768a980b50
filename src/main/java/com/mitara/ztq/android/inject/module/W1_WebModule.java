/*
 * Supplies the W1 web screen's presenter, a W1_WebPresenter built on the given ApiService, for
 * each activity.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_W1_Web;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.W1_WebPresenter;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class W1_WebModule {

    @Provides
    IF_W1_Web.Presenter providesWebPresenter(ApiService apiService) {
        return new W1_WebPresenter(apiService);
    }
}

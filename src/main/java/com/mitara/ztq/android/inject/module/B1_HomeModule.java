/*
 * Dagger module whose single @Provides method binds IF_B1_Home.Presenter to a new
 * B1_HomePresenter, passing it the ApiService the graph supplies.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B1_Home;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B1_HomePresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B1_HomeModule {
    @Provides
    IF_B1_Home.Presenter providesB1IndexPresenter(ApiService apiService) {
        return new B1_HomePresenter(apiService);
    }
}

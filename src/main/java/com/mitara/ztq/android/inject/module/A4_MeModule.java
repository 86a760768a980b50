/*
 * Dagger module whose single provider method builds a new A4_MePresenter from the graph's
 * ApiService on each call, typed as IF_A4_Me.Presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A4_Me;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.A4_MePresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A4_MeModule {

    @Provides
    IF_A4_Me.Presenter providesMePresenter(ApiService apiService) {
        return new A4_MePresenter(apiService);
    }

}

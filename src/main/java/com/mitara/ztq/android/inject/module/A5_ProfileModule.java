/*
 * Dagger module whose single provider method builds a new A5_ProfilePresenter from the graph's
 * ApiService on each call, typed as IF_A5_Profile.Presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A5_Profile;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.A5_ProfilePresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A5_ProfileModule {

    @Provides
    IF_A5_Profile.Presenter providesProfilePresenter(ApiService apiService) {
        return new A5_ProfilePresenter(apiService);
    }

}

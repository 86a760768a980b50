/*
 * Dagger module whose single @Provides method binds IF_B7_Moment.Presenter to a new
 * B7_MomentPresenter, built from the ApiService that the graph supplies.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B7_Moment;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B7_MomentPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B7_MomentModule {

    @Provides
    IF_B7_Moment.Presenter providesCategoryPresenter(ApiService apiService) {
        return new B7_MomentPresenter(apiService);
    }
}

/*
 * Dagger module whose single @Provides method answers requests for IF_B2_BrandList.Presenter with
 * a new B2_BrandListPresenter built on the ApiService the graph injects.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B2_BrandList;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B2_BrandListPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B2_BrandListModule {
    @Provides
    IF_B2_BrandList.Presenter providesBrandListPresenter(ApiService apiService) {
        return new B2_BrandListPresenter(apiService);
    }
}

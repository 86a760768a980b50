/*
 * Binds IF_C6_BrandSearchResult.Presenter to a fresh C6_BrandSearchResultPresenter, given the
 * injected ApiService and DaoSession in that order whenever the provides method is called.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C6_BrandSearchResult;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.C6_BrandSearchResultPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class C6_BrandSearchResultModule {
    @Provides
    IF_C6_BrandSearchResult.Presenter providesBrandSearchResultPresenter(ApiService mService, DaoSession mSession) {
        return new C6_BrandSearchResultPresenter(mService, mSession);
    }
}

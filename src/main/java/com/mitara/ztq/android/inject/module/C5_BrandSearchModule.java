/*
 * Binds IF_C5_BrandSearch.Presenter to a new C5_BrandSearchPresenter that takes only the injected
 * DaoSession, with no ApiService, constructing a fresh presenter on every provides call.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C5_BrandSearch;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.presenter.C5_BrandSearchPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class C5_BrandSearchModule {
    @Provides
    IF_C5_BrandSearch.Presenter providesBrandSearchPresenter(DaoSession mSession) {
        return new C5_BrandSearchPresenter(mSession);
    }
}

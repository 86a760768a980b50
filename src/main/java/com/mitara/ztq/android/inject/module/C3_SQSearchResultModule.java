/*
 * Binds IF_C3_SQSearchResult.Presenter to a fresh C3_SQSearchResultPresenter that receives the
 * injected ApiService and DaoSession, in that order, each time the provides method runs.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C3_SQSearchResult;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.C3_SQSearchResultPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class C3_SQSearchResultModule {
    @Provides
    IF_C3_SQSearchResult.Presenter providesSQSearchResultPresenter(ApiService mService, DaoSession mSession) {
        return new C3_SQSearchResultPresenter(mService, mSession);
    }
}

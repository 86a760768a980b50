/*
 * Binds IF_C2_SQSearch.Presenter to a new C2_SQSearchPresenter built from the injected ApiService
 * and DaoSession, passed in that argument order on every call.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C2_SQSearch;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.C2_SQSearchPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class C2_SQSearchModule {
    @Provides
    IF_C2_SQSearch.Presenter providesSQSearchPresenter(ApiService mService, DaoSession mSession) {
        return new C2_SQSearchPresenter(mService, mSession);
    }
}

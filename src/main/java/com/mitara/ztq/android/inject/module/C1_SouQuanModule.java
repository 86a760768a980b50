/*
 * Binds IF_C1_SouQuan.Presenter to a new C1_SouQuanPresenter that wraps the injected ApiService;
 * each call of the provides method constructs a fresh presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C1_SouQuan;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.C1_SouQuanPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class C1_SouQuanModule {
    @Provides
    IF_C1_SouQuan.Presenter providesSouQuanPresenter(ApiService mService) {
        return new C1_SouQuanPresenter(mService);
    }
}

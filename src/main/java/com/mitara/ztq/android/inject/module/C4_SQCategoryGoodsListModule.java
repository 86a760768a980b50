/*
 * Binds IF_C4_SQCategoryGoodsList.Presenter to a C4_SQCategoryGoodsListPresenter built around the
 * injected ApiService; it needs no DaoSession, and each provides call constructs a new presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C4_SQCategoryGoodsList;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.C4_SQCategoryGoodsListPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class C4_SQCategoryGoodsListModule {
    @Provides
    IF_C4_SQCategoryGoodsList.Presenter providesSQCategoryGoodsListPresenter(ApiService mService) {
        return new C4_SQCategoryGoodsListPresenter(mService);
    }
}

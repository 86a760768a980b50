/*
 * Dagger module whose single provider method builds a new A6_FavoriteListPresenter from the
 * graph's DaoSession, not an ApiService, on each call, typed as IF_A6_FavoriteList.Presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A6_FavoriteList;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.presenter.A6_FavoriteListPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class A6_FavoriteListModule {

    @Provides
    IF_A6_FavoriteList.Presenter providesFavoriteListPresenter(DaoSession daoSession) {
        return new A6_FavoriteListPresenter(daoSession);
    }

}

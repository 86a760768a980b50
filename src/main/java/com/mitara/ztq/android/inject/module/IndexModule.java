/*
 * Supplies the index screen's presenter, an IndexPresenter built on the given ApiService, for each
 * activity.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IIndex;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.IndexPresenter;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class IndexModule {

    @Provides
    IIndex.Presenter providesHomePresenter(ApiService apiService){
        return new IndexPresenter(apiService);
    }
}

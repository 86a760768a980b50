/*
 * Dagger module whose single @Provides method answers IF_B5_Category.Presenter requests with a new
 * B5_CategoryPresenter built from the ApiService the graph injects.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B5_Category;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B5_CategoryPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B5_CategoryModule {

    @Provides
    IF_B5_Category.Presenter providesCategoryPresenter(ApiService apiService) {
        return new B5_CategoryPresenter(apiService);
    }
}

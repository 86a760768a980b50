/*
 * Binds IF_B9_YouLike.Presenter to a B9_YouLikePresenter built around the injected ApiService,
 * creating a new presenter on each call of the provides method.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B9_YouLike;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B9_YouLikePresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B9_YouLikeModule {
    @Provides
    IF_B9_YouLike.Presenter providesYouLikePresenter(ApiService mService) {
        return new B9_YouLikePresenter(mService);
    }
}

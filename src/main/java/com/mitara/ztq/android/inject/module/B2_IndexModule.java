/*
 * Dagger module binding IF_B2_Index.Presenter to a new B2_IndexPresenter, which its single
 * @Provides method builds from the ApiService the graph supplies.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B2_Index;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B2_IndexPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B2_IndexModule {

    @Provides
    IF_B2_Index.Presenter providesIndexPresenter(ApiService apiService) {
        return new B2_IndexPresenter(apiService);
    }
}

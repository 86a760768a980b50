/*
 * Dagger module whose single @Provides method answers each request for
 * IF_B2_IndexSubGoodsList.Presenter with a new B2_IndexSubGoodsListPresenter that receives the
 * ApiService supplied by the graph.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B2_IndexSubGoodsList;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B2_IndexSubGoodsListPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B2_IndexSubGoodsListModule {

    @Provides
    IF_B2_IndexSubGoodsList.Presenter providesIndexSubGoodsListPresenter(ApiService apiService) {
        return new B2_IndexSubGoodsListPresenter(apiService);
    }
}

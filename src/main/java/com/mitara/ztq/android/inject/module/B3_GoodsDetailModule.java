/*
 * Dagger module whose single @Provides method binds IF_B3_GoodsDetail.Presenter to a new
 * B3_GoodsDetailPresenter, giving it both the ApiService and the DaoSession that the graph
 * supplies.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B3_GoodsDetail;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.B3_GoodsDetailPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B3_GoodsDetailModule {

    @Provides
    IF_B3_GoodsDetail.Presenter providesGoodsDetailExPresenter(ApiService apiService, DaoSession daoSession) {
        return new B3_GoodsDetailPresenter(apiService, daoSession);
    }
}

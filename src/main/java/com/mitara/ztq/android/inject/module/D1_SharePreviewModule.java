/*
 * Binds IF_D1_SharePreview.Presenter to a new D1_SharePreviewPresenter built from the injected
 * ApiService and DaoSession plus a string fixed when the module is constructed.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_D1_SharePreview;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.D1_SharePreviewPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class D1_SharePreviewModule {
    /**
     * Every presenter from this module receives this same string, including when it is null.
     */
    private String mGoodsData;

    public D1_SharePreviewModule(String inGoodsData) {
        mGoodsData = inGoodsData;
    }

    @Provides
    IF_D1_SharePreview.Presenter providesSharePreviewPresenter(ApiService mService, DaoSession mSession) {
        return new D1_SharePreviewPresenter(mService, mGoodsData, mSession);
    }
}

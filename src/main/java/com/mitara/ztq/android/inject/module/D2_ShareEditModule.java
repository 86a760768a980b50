/*
 * Binds IF_D2_ShareEdit.Presenter to a new D2_ShareEditPresenter given the injected ApiService and
 * two strings captured when the module is constructed.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_D2_ShareEdit;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.D2_ShareEditPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class D2_ShareEditModule {
    private String mGoodsData;
    private String mGoodsDetailData;

    public D2_ShareEditModule(String inGoodsData, String inGoodsDetailData) {
        mGoodsData = inGoodsData;
        mGoodsDetailData = inGoodsDetailData;
    }

    @Provides
    IF_D2_ShareEdit.Presenter providesShareEditPresenter(ApiService mService) {
        // Goods data comes before goods detail data here, and both are the same for every
        // presenter this module makes.
        return new D2_ShareEditPresenter(mService, mGoodsData, mGoodsDetailData);
    }
}

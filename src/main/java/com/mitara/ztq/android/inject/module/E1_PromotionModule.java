/*
 * Binds the promotion presenter interface to a new E1_PromotionPresenter built around the injected
 * ApiService; the method has no scope of its own, so each call returns a fresh presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E1_Promotion;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.E1_PromotionPresenter;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class E1_PromotionModule {

    @Provides
    IF_E1_Promotion.Presenter providesPromotionPresenter(ApiService apiService){
        return new E1_PromotionPresenter(apiService);
    }

}

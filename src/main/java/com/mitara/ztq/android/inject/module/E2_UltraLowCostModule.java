/*
 * Binds IF_E2_UltraLowCost.Presenter to a new E2_UltraLowCostPresenter wrapping the injected
 * ApiService; because the method carries no scope, each call builds a new one.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E2_UltraLowCost;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.E2_UltraLowCostPresenter;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class E2_UltraLowCostModule {


    @Provides
    IF_E2_UltraLowCost.Presenter providesUltraLowCostPresenter(ApiService apiService){
        return new E2_UltraLowCostPresenter(apiService);
    }
}

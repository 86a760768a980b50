/*
 * Maps IF_E3_Ranking.Presenter to a new E3_RankingPresenter around the injected ApiService; with
 * no scope on the method, every call builds another presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E3_Ranking;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.E3_RankingPresenter;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class E3_RankingModule {


    @Provides
    IF_E3_Ranking.Presenter providesRankingPresenter(ApiService apiService){
        return new E3_RankingPresenter(apiService);
    }

}

/*
 * Dagger module whose single @Provides method returns a new B4_GoodsIntroductionPresenter for
 * IF_B4_GoodsIntroduction.Presenter requests, needing no dependencies from the graph.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B4_GoodsIntroduction;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.presenter.B4_GoodsIntroductionPresenter;

import dagger.Provides;

@perActivity
@dagger.Module
public class B4_GoodsIntroductionModule {
    @Provides
    IF_B4_GoodsIntroduction.Presenter providesGoodsIntroductionPresenter() {
        return new B4_GoodsIntroductionPresenter();
    }
}

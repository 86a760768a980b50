/*
 * Supplies IF_G2_Main.Presenter as a new G2_MainPresenter taking the injected ApiService and
 * ImageManager; with no scope on the method, every request builds a separate presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_G2_Main;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.G2_MainPresenter;
import com.mitara.ztq.android.util.ImageManager;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class G2_MainModule {

    @Provides
    IF_G2_Main.Presenter providesMainPresenter(ApiService apiService, ImageManager imageManager){
        return new G2_MainPresenter(apiService,imageManager);
    }

}

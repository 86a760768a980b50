/*
 * Maps IF_G1_Launcher.Presenter to a new G1_LauncherPresenter built from the injected ApiService
 * and ImageManager; the unscoped method gives each call its own presenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_G1_Launcher;
import com.mitara.ztq.android.inject.scope.perActivity;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.presenter.G1_LauncherPresenter;
import com.mitara.ztq.android.util.ImageManager;

import dagger.Module;
import dagger.Provides;

@perActivity
@Module
public class G1_LauncherModule {


    @Provides
    IF_G1_Launcher.Presenter providesLauncherPresenter(ApiService apiService, ImageManager imageManager){
        return new G1_LauncherPresenter(apiService,imageManager);
    }
}

/*
 * Root Dagger component, scoped perApplication, assembled from the application, network, database
 * and image-manager modules. Its getters hand those objects to the components that list it as a
 * dependency, which see only types declared here, so a new shared type needs a getter.
 */
package com.mitara.ztq.android.inject.component;

import android.app.Application;

import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.inject.module.ApplicationModule;
import com.mitara.ztq.android.inject.module.DatabaseModule;
import com.mitara.ztq.android.inject.module.ImageManagerModule;
import com.mitara.ztq.android.inject.module.NetworkModule;
import com.mitara.ztq.android.inject.scope.perApplication;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.DownloadService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.Component;

@perApplication
@Component(modules = { ApplicationModule.class, NetworkModule.class, DatabaseModule.class,
        ImageManagerModule.class })
public interface ApplicationComponent {

    Application getApplication();

    ApiService getApiService();

    DownloadService getDownloadService();

    DaoSession getDaoSession();

    ImageManager getImageManager();

    ZTApp getZTApplication();


}

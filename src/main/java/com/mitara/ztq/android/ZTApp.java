package com.mitara.ztq.android;

import android.app.Application;

import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerApplicationComponent;
import com.mitara.ztq.android.inject.module.ApplicationModule;
import com.mitara.ztq.android.inject.module.DatabaseModule;
import com.mitara.ztq.android.inject.module.NetworkModule;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The Application: sets up logging and ClientHelper's storage, then builds the app-wide graph
 * that every screen's component depends on.
 */
public class ZTApp extends Application {
    private ApplicationComponent mApplicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Cleared first: adapters are static, and tests create the Application once per test.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        ClientHelper.init(this);
        // The system property lets the start and the tests point the app at another API server.
        String baseUrl = System.getProperty("ztq.api.baseUrl", getString(R.string.api_base_url));
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule(baseUrl))
                .databaseModule(new DatabaseModule(this))
                .build();
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}

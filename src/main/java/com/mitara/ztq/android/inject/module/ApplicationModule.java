/*
 * Holds the ZTApp given to its constructor and returns that same object whether the graph asks for
 * ZTApp or for Application. Both bindings carry the @perApplication scope.
 */
package com.mitara.ztq.android.inject.module;

import android.app.Application;

import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.inject.scope.perApplication;

import dagger.Provides;

@dagger.Module
public class ApplicationModule {
    private final ZTApp mZTApp;

    public ApplicationModule(final ZTApp ztApp) {
        this.mZTApp = ztApp;
    }

    /**
     * 向外提供mZTApp对象
     */
    @perApplication
    @Provides
    ZTApp providesZTApp() {
        return mZTApp;
    }

    @perApplication
    @Provides
    Application providesApplication() {
        return mZTApp;
    }
}

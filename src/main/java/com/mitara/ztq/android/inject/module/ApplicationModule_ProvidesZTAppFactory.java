/*
 * Factory that answers ZTApp requests by calling ApplicationModule.providesZTApp. It stores only
 * the module, because that method takes no parameters.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.ZTApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidesZTAppFactory implements Factory<ZTApp> {
    private final ApplicationModule module;

    public ApplicationModule_ProvidesZTAppFactory(ApplicationModule module) {  
        this.module = module;
    }

    @Override
    public ZTApp get() {
        // Throws a NullPointerException with this message if the module was constructed with a
        // null ZTApp.
        return Preconditions.checkNotNull(
                module.providesZTApp(), "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<ZTApp> create(ApplicationModule module) {
        return new ApplicationModule_ProvidesZTAppFactory(module);
    }

    /**
     * Proxies {@link ApplicationModule#providesZTApp()}
     */
    public static ZTApp proxyProvidesZTApp(ApplicationModule module) {
        // Returns the module's value without the null check.
        return module.providesZTApp();
    }
}

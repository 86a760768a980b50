/*
 * Dagger factory that hands out the Application held by an ApplicationModule. It has a static
 * create for wiring and a static proxy that calls the module method directly.
 */
package com.mitara.ztq.android.inject.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's ZTApp as an Application; needs no providers.
 */
public final class ApplicationModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each get and throws NullPointerException if it returns null.
   */
  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.providesApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
    return new ApplicationModule_ProvidesApplicationFactory(module);
  }

  /** Proxies {@link ApplicationModule#providesApplication()}. */
  public static Application proxyProvidesApplication(ApplicationModule instance) {
    // Unlike get, this returns the module's result without a null check.
    return instance.providesApplication();
  }
}

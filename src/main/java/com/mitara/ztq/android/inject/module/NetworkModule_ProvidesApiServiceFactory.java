/*
 * Gets the ApiService from NetworkModule.providesApiService, which takes no arguments, so the
 * module is the only dependency. A null result causes an exception in place of a return value.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesApiServiceFactory implements Factory<ApiService> {
  private final NetworkModule module;

  public NetworkModule_ProvidesApiServiceFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on each call; whether the same ApiService comes back depends on
   * providesApiService.
   */
  @Override
  public ApiService get() {
    return Preconditions.checkNotNull(
        module.providesApiService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiService> create(NetworkModule module) {
    return new NetworkModule_ProvidesApiServiceFactory(module);
  }

  /** Proxies {@link NetworkModule#providesApiService()}. */
  public static ApiService proxyProvidesApiService(NetworkModule instance) {
    return instance.providesApiService();
  }
}

/*
 * Gets the DownloadService used by the image downloader from
 * NetworkModule.providesDownloadService, which takes no arguments, so the module is the only
 * dependency. A null result causes an exception in place of a return value.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.network.api.DownloadService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidesDownloadServiceFactory
    implements Factory<DownloadService> {
  private final NetworkModule module;

  public NetworkModule_ProvidesDownloadServiceFactory(NetworkModule module) {
    this.module = module;
  }

  /**
   * Asks the module again on each call; whether the same DownloadService comes back depends on
   * providesDownloadService.
   */
  @Override
  public DownloadService get() {
    return Preconditions.checkNotNull(
        module.providesDownloadService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownloadService> create(NetworkModule module) {
    return new NetworkModule_ProvidesDownloadServiceFactory(module);
  }

  /** Proxies {@link NetworkModule#providesDownloadService()}. */
  public static DownloadService proxyProvidesDownloadService(NetworkModule instance) {
    return instance.providesDownloadService();
  }
}

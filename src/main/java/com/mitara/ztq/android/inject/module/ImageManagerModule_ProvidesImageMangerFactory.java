/*
 * Builds ImageManager instances by pulling a ZTApp and a DownloadService from their providers and
 * passing both to ImageManagerModule.providesImageManger. A null result is rejected with an
 * exception instead of being handed on.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.network.api.DownloadService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageManagerModule_ProvidesImageMangerFactory
    implements Factory<ImageManager> {
  /**
   * The module instance that does the building; this factory only gathers the arguments for it.
   */
  private final ImageManagerModule module;

  private final Provider<ZTApp> ztAppProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  public ImageManagerModule_ProvidesImageMangerFactory(
      ImageManagerModule module,
      Provider<ZTApp> ztAppProvider,
      Provider<DownloadService> downloadServiceProvider) {
    this.module = module;
    this.ztAppProvider = ztAppProvider;
    this.downloadServiceProvider = downloadServiceProvider;
  }

  /**
   * Each call asks both providers again and builds a new ImageManager; any reuse of a single
   * instance has to come from a scoping layer around this factory.
   */
  @Override
  public ImageManager get() {
    // Throws with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesImageManger(ztAppProvider.get(), downloadServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageManager> create(
      ImageManagerModule module,
      Provider<ZTApp> ztAppProvider,
      Provider<DownloadService> downloadServiceProvider) {
    return new ImageManagerModule_ProvidesImageMangerFactory(
        module, ztAppProvider, downloadServiceProvider);
  }

  /** Proxies {@link ImageManagerModule#providesImageManger(ZTApp, DownloadService)}. */
  public static ImageManager proxyProvidesImageManger(
      ImageManagerModule instance, ZTApp ztApp, DownloadService downloadService) {
    return instance.providesImageManger(ztApp, downloadService);
  }
}

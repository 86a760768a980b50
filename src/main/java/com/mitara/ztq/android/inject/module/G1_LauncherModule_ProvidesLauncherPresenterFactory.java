/*
 * Provides the launcher presenter through G1_LauncherModule: each get() draws the ApiService and
 * then the ImageManager from their providers, feeds both to providesLauncherPresenter and fails
 * with a NullPointerException on a null result.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_G1_Launcher;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class G1_LauncherModule_ProvidesLauncherPresenterFactory implements Factory<IF_G1_Launcher.Presenter> {
  private final G1_LauncherModule module;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Asked only when get() runs, so building the factory creates no ImageManager.
   */
  private final Provider<ImageManager> imageManagerProvider;

  public G1_LauncherModule_ProvidesLauncherPresenterFactory(G1_LauncherModule module, Provider<ApiService> apiServiceProvider, Provider<ImageManager> imageManagerProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
    this.imageManagerProvider = imageManagerProvider;
  }

  @Override
  public IF_G1_Launcher.Presenter get() {
    // Left-to-right argument evaluation fixes the order, with the ApiService first and the
    // ImageManager second; if the first get throws, the second is skipped and no presenter is
    // made.
    return Preconditions.checkNotNull(module.providesLauncherPresenter(apiServiceProvider.get(), imageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_G1_Launcher.Presenter> create(G1_LauncherModule module, Provider<ApiService> apiServiceProvider, Provider<ImageManager> imageManagerProvider) {
    return new G1_LauncherModule_ProvidesLauncherPresenterFactory(module, apiServiceProvider, imageManagerProvider);
  }

  /**
   * Static variant for callers holding both dependencies; it returns the module result with no
   * null check.
   */
  public static IF_G1_Launcher.Presenter proxyProvidesLauncherPresenter(G1_LauncherModule instance, ApiService apiService, ImageManager imageManager) {
    return instance.providesLauncherPresenter(apiService, imageManager);
  }
}

/*
 * Exposes G2_MainModule as a Factory for the main presenter: get() fetches an ApiService and an
 * ImageManager from their providers, passes them to providesMainPresenter and throws if the module
 * returns null.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_G2_Main;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class G2_MainModule_ProvidesMainPresenterFactory implements Factory<IF_G2_Main.Presenter> {
  private final G2_MainModule module;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Both providers are held rather than their values, so each get() resolves the dependencies
   * afresh under their own bindings' scopes.
   */
  private final Provider<ImageManager> imageManagerProvider;

  public G2_MainModule_ProvidesMainPresenterFactory(G2_MainModule module, Provider<ApiService> apiServiceProvider, Provider<ImageManager> imageManagerProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
    this.imageManagerProvider = imageManagerProvider;
  }

  @Override
  public IF_G2_Main.Presenter get() {
    // The two provider calls run in argument order; a failure in apiServiceProvider.get() stops
    // the call before the ImageManager is requested.
    return Preconditions.checkNotNull(module.providesMainPresenter(apiServiceProvider.get(), imageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_G2_Main.Presenter> create(G2_MainModule module, Provider<ApiService> apiServiceProvider, Provider<ImageManager> imageManagerProvider) {
    return new G2_MainModule_ProvidesMainPresenterFactory(module, apiServiceProvider, imageManagerProvider);
  }

  /**
   * Direct route with ready dependencies, skipping the providers and the null check.
   */
  public static IF_G2_Main.Presenter proxyProvidesMainPresenter(G2_MainModule instance, ApiService apiService, ImageManager imageManager) {
    return instance.providesMainPresenter(apiService, imageManager);
  }
}

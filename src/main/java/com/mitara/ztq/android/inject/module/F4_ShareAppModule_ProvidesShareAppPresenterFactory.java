/*
 * Makes F4_ShareAppModule usable as a Factory for the share-app presenter: get() pulls one
 * ApiService and one ImageManager from their providers, passes both to providesShareAppPresenter
 * and throws if it returns null.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_F4_ShareApp;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class F4_ShareAppModule_ProvidesShareAppPresenterFactory implements Factory<IF_F4_ShareApp.Presenter> {
  private final F4_ShareAppModule module;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Resolved per get(), like apiServiceProvider.
   */
  private final Provider<ImageManager> imageManagerProvider;

  public F4_ShareAppModule_ProvidesShareAppPresenterFactory(F4_ShareAppModule module, Provider<ApiService> apiServiceProvider, Provider<ImageManager> imageManagerProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
    this.imageManagerProvider = imageManagerProvider;
  }

  @Override
  public IF_F4_ShareApp.Presenter get() {
    // Java evaluates arguments left to right, so the ApiService is fetched before the
    // ImageManager; if the first provider throws, the second is never asked.
    return Preconditions.checkNotNull(module.providesShareAppPresenter(apiServiceProvider.get(), imageManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_F4_ShareApp.Presenter> create(F4_ShareAppModule module, Provider<ApiService> apiServiceProvider, Provider<ImageManager> imageManagerProvider) {
    return new F4_ShareAppModule_ProvidesShareAppPresenterFactory(module, apiServiceProvider, imageManagerProvider);
  }

  /**
   * Builds the presenter from objects the caller already holds, bypassing both providers and the
   * null check.
   */
  public static IF_F4_ShareApp.Presenter proxyProvidesShareAppPresenter(F4_ShareAppModule instance, ApiService apiService, ImageManager imageManager) {
    return instance.providesShareAppPresenter(apiService, imageManager);
  }
}

/*
 * Builds IF_W1_Web.Presenter values by asking the provider for an ApiService and passing it to
 * W1_WebModule.providesWebPresenter. A null result is rejected instead of being returned.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_W1_Web;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class W1_WebModule_ProvidesWebPresenterFactory
    implements Factory<IF_W1_Web.Presenter> {
  private final W1_WebModule module;

  private final Provider<ApiService> apiServiceProvider;

  public W1_WebModule_ProvidesWebPresenterFactory(
      W1_WebModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call fetches an ApiService from the provider and builds a new W1_WebPresenter.
   */
  @Override
  public IF_W1_Web.Presenter get() {
    // Throws with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesWebPresenter(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_W1_Web.Presenter> create(
      W1_WebModule module, Provider<ApiService> apiServiceProvider) {
    return new W1_WebModule_ProvidesWebPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link W1_WebModule#providesWebPresenter(ApiService)}. */
  public static IF_W1_Web.Presenter proxyProvidesWebPresenter(
      W1_WebModule instance, ApiService apiService) {
    return instance.providesWebPresenter(apiService);
  }
}

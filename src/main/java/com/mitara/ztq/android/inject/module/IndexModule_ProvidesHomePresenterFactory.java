/*
 * Builds IIndex.Presenter values by asking the provider for an ApiService and passing it to
 * IndexModule.providesHomePresenter. A null result is rejected instead of being returned.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IIndex;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndexModule_ProvidesHomePresenterFactory
    implements Factory<IIndex.Presenter> {
  private final IndexModule module;

  private final Provider<ApiService> apiServiceProvider;

  public IndexModule_ProvidesHomePresenterFactory(
      IndexModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  /**
   * Each call fetches an ApiService from the provider and builds a new IndexPresenter.
   */
  @Override
  public IIndex.Presenter get() {
    // Throws with the given message if the module returns null.
    return Preconditions.checkNotNull(
        module.providesHomePresenter(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IIndex.Presenter> create(
      IndexModule module, Provider<ApiService> apiServiceProvider) {
    return new IndexModule_ProvidesHomePresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link IndexModule#providesHomePresenter(ApiService)}. */
  public static IIndex.Presenter proxyProvidesHomePresenter(
      IndexModule instance, ApiService apiService) {
    return instance.providesHomePresenter(apiService);
  }
}

/*
 * Supplies IF_D2_ShareEdit.Presenter by passing an ApiService from apiServiceProvider to the held
 * D2_ShareEditModule, which combines it with the two strings given when the module was
 * constructed. get() rejects a null result; the static proxy makes the same call with a
 * caller-supplied service and no check.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_D2_ShareEdit;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class D2_ShareEditModule_ProvidesShareEditPresenterFactory
    implements Factory<IF_D2_ShareEdit.Presenter> {
  /**
   * All presenters from this factory inherit the strings stored in this one module instance.
   */
  private final D2_ShareEditModule module;

  private final Provider<ApiService> apiServiceProvider;

  public D2_ShareEditModule_ProvidesShareEditPresenterFactory(
      D2_ShareEditModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_D2_ShareEdit.Presenter get() {
    // A null from the module surfaces here as NullPointerException with the following message.
    return Preconditions.checkNotNull(
        module.providesShareEditPresenter(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_D2_ShareEdit.Presenter> create(
      D2_ShareEditModule module, Provider<ApiService> apiServiceProvider) {
    return new D2_ShareEditModule_ProvidesShareEditPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link D2_ShareEditModule#providesShareEditPresenter(ApiService)}. */
  public static IF_D2_ShareEdit.Presenter proxyProvidesShareEditPresenter(
      D2_ShareEditModule instance, ApiService mService) {
    return instance.providesShareEditPresenter(mService);
  }
}

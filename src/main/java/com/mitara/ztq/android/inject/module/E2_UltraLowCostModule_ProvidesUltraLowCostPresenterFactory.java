/*
 * Lets the injection graph obtain IF_E2_UltraLowCost.Presenter through E2_UltraLowCostModule:
 * get() draws an ApiService from its provider, passes it to the module method and throws if that
 * method returns null.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E2_UltraLowCost;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class E2_UltraLowCostModule_ProvidesUltraLowCostPresenterFactory implements Factory<IF_E2_UltraLowCost.Presenter> {
  private final E2_UltraLowCostModule module;

  /**
   * Looked up lazily on every get(), so creating this factory does not yet build an ApiService.
   */
  private final Provider<ApiService> apiServiceProvider;

  public E2_UltraLowCostModule_ProvidesUltraLowCostPresenterFactory(E2_UltraLowCostModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_E2_UltraLowCost.Presenter get() {
    return Preconditions.checkNotNull(module.providesUltraLowCostPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_E2_UltraLowCost.Presenter> create(E2_UltraLowCostModule module, Provider<ApiService> apiServiceProvider) {
    return new E2_UltraLowCostModule_ProvidesUltraLowCostPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Static path for callers that already hold an ApiService; unlike get(), it adds no null check
   * on the result.
   */
  public static IF_E2_UltraLowCost.Presenter proxyProvidesUltraLowCostPresenter(E2_UltraLowCostModule instance, ApiService apiService) {
    return instance.providesUltraLowCostPresenter(apiService);
  }
}

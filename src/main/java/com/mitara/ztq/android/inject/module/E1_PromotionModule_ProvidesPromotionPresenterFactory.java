/*
 * Exposes E1_PromotionModule as a Factory for the promotion presenter: get() fetches an ApiService
 * from its provider at call time, hands it to the module and rejects a null result.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E1_Promotion;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class E1_PromotionModule_ProvidesPromotionPresenterFactory implements Factory<IF_E1_Promotion.Presenter> {
  private final E1_PromotionModule module;

  /**
   * Resolved on each get(), not at construction, so the ApiService follows its own binding's
   * scope.
   */
  private final Provider<ApiService> apiServiceProvider;

  public E1_PromotionModule_ProvidesPromotionPresenterFactory(E1_PromotionModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_E1_Promotion.Presenter get() {
    return Preconditions.checkNotNull(module.providesPromotionPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_E1_Promotion.Presenter> create(E1_PromotionModule module, Provider<ApiService> apiServiceProvider) {
    return new E1_PromotionModule_ProvidesPromotionPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Bypasses the provider and calls the module directly with an ApiService the caller already
   * holds.
   */
  public static IF_E1_Promotion.Presenter proxyProvidesPromotionPresenter(E1_PromotionModule instance, ApiService apiService) {
    return instance.providesPromotionPresenter(apiService);
  }
}

/*
 * Turns B2_IndexSubGoodsListModule into a Factory for IF_B2_IndexSubGoodsList.Presenter. It holds
 * the module and an ApiService provider. On each call, get() fetches a service from that provider
 * and calls providesIndexSubGoodsListPresenter with it, while create() is the static construction
 * path.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B2_IndexSubGoodsList;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B2_IndexSubGoodsListModule_ProvidesIndexSubGoodsListPresenterFactory implements Factory<IF_B2_IndexSubGoodsList.Presenter> {
  private final B2_IndexSubGoodsListModule module;
  private final Provider<ApiService> apiServiceProvider;

  public B2_IndexSubGoodsListModule_ProvidesIndexSubGoodsListPresenterFactory(B2_IndexSubGoodsListModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_B2_IndexSubGoodsList.Presenter get() {  
    // checkNotNull guards the module's return value: a null result causes a NullPointerException
    // with this message instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.providesIndexSubGoodsListPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B2_IndexSubGoodsList.Presenter> create(B2_IndexSubGoodsListModule module, Provider<ApiService> apiServiceProvider) {  
    return new B2_IndexSubGoodsListModule_ProvidesIndexSubGoodsListPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link B2_IndexSubGoodsListModule#providesIndexSubGoodsListPresenter(ApiService)}. */
  public static IF_B2_IndexSubGoodsList.Presenter proxyProvidesIndexSubGoodsListPresenter(B2_IndexSubGoodsListModule instance, ApiService apiService) { 
    // Lets callers that already hold an ApiService build the presenter through the module, without
    // the provider or the null check.
    return instance.providesIndexSubGoodsListPresenter(apiService);
  }
}

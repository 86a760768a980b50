/*
 * Supplies IF_B2_BrandList.Presenter to the graph. The factory keeps B2_BrandListModule and a
 * provider of ApiService, and get() draws one service from the provider and passes it to
 * providesBrandListPresenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B2_BrandList;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B2_BrandListModule_ProvidesBrandListPresenterFactory implements Factory<IF_B2_BrandList.Presenter> {
  private final B2_BrandListModule module;
  private final Provider<ApiService> apiServiceProvider;

  public B2_BrandListModule_ProvidesBrandListPresenterFactory(B2_BrandListModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_B2_BrandList.Presenter get() {  
    // Every get() runs the module method again. If that method returns null, Dagger's checkNotNull
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesBrandListPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B2_BrandList.Presenter> create(B2_BrandListModule module, Provider<ApiService> apiServiceProvider) {  
    return new B2_BrandListModule_ProvidesBrandListPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link B2_BrandListModule#providesBrandListPresenter(ApiService)}. */
  public static IF_B2_BrandList.Presenter proxyProvidesBrandListPresenter(B2_BrandListModule instance, ApiService apiService) { 
    // Runs the module method with an ApiService the caller already holds and returns the result
    // unchecked.
    return instance.providesBrandListPresenter(apiService);
  }
}

/*
 * Creates IF_B2_Index.Presenter on demand from B2_IndexModule and an ApiService provider. create()
 * builds the factory, get() produces a presenter, and the static proxy calls the module directly.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B2_Index;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B2_IndexModule_ProvidesIndexPresenterFactory implements Factory<IF_B2_Index.Presenter> {
  private final B2_IndexModule module;
  private final Provider<ApiService> apiServiceProvider;

  public B2_IndexModule_ProvidesIndexPresenterFactory(B2_IndexModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_B2_Index.Presenter get() {  
    // The provider is queried on each call before the module runs. A null presenter makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesIndexPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B2_Index.Presenter> create(B2_IndexModule module, Provider<ApiService> apiServiceProvider) {  
    return new B2_IndexModule_ProvidesIndexPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link B2_IndexModule#providesIndexPresenter(ApiService)}. */
  public static IF_B2_Index.Presenter proxyProvidesIndexPresenter(B2_IndexModule instance, ApiService apiService) { 
    // No provider lookup or null check happens on this path.
    return instance.providesIndexPresenter(apiService);
  }
}

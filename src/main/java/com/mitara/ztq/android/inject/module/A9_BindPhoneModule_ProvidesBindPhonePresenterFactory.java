/*
 * Produces IF_A9_BindPhone.Presenter for the graph. It holds the A9_BindPhoneModule and a provider
 * of ApiService, and each get() pulls a service from the provider and hands it to the module's
 * providesBindPhonePresenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A9_BindPhone;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class A9_BindPhoneModule_ProvidesBindPhonePresenterFactory implements Factory<IF_A9_BindPhone.Presenter> {
  private final A9_BindPhoneModule module;
  private final Provider<ApiService> apiServiceProvider;

  public A9_BindPhoneModule_ProvidesBindPhonePresenterFactory(A9_BindPhoneModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_A9_BindPhone.Presenter get() {  
    // The result goes through checkNotNull, so a null return from the module fails here with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesBindPhonePresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_A9_BindPhone.Presenter> create(A9_BindPhoneModule module, Provider<ApiService> apiServiceProvider) {  
    return new A9_BindPhoneModule_ProvidesBindPhonePresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link A9_BindPhoneModule#providesBindPhonePresenter(ApiService)}. */
  public static IF_A9_BindPhone.Presenter proxyProvidesBindPhonePresenter(A9_BindPhoneModule instance, ApiService apiService) { 
    // Unlike get(), this path takes the ApiService directly from the caller and skips the null
    // check.
    return instance.providesBindPhonePresenter(apiService);
  }
}

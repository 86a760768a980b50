/*
 * Wraps A4_MeModule's provider method as a Dagger Factory. get() pulls an ApiService from the
 * stored provider and hands it to the module, create() builds the factory, and the static proxy
 * calls the provider method directly.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A4_Me;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class A4_MeModule_ProvidesMePresenterFactory implements Factory<IF_A4_Me.Presenter> {
  private final A4_MeModule module;
  private final Provider<ApiService> apiServiceProvider;
  
  public A4_MeModule_ProvidesMePresenterFactory(A4_MeModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_A4_Me.Presenter get() {  
    IF_A4_Me.Presenter provided = module.providesMePresenter(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IF_A4_Me.Presenter> create(A4_MeModule module, Provider<ApiService> apiServiceProvider) {  
    return new A4_MeModule_ProvidesMePresenterFactory(module, apiServiceProvider);
  }

  public static IF_A4_Me.Presenter proxyProvidesMePresenter(A4_MeModule instance, ApiService apiService) {  
    return instance.providesMePresenter(apiService);
  }
}

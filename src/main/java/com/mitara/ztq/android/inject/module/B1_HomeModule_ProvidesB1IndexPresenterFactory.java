/*
 * Builds IF_B1_Home.Presenter for the graph from B1_HomeModule and an ApiService provider. Each
 * time get() is called, it asks the provider for a service and passes it to
 * providesB1IndexPresenter.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B1_Home;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B1_HomeModule_ProvidesB1IndexPresenterFactory implements Factory<IF_B1_Home.Presenter> {
  private final B1_HomeModule module;
  private final Provider<ApiService> apiServiceProvider;

  public B1_HomeModule_ProvidesB1IndexPresenterFactory(B1_HomeModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_B1_Home.Presenter get() {  
    // checkNotNull makes a null presenter fail right here with a NullPointerException and this
    // message, rather than later at the injection site.
    return Preconditions.checkNotNull(
        module.providesB1IndexPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B1_Home.Presenter> create(B1_HomeModule module, Provider<ApiService> apiServiceProvider) {  
    return new B1_HomeModule_ProvidesB1IndexPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link B1_HomeModule#providesB1IndexPresenter(ApiService)}. */
  public static IF_B1_Home.Presenter proxyProvidesB1IndexPresenter(B1_HomeModule instance, ApiService apiService) { 
    // Skips both the provider and the null check.
    return instance.providesB1IndexPresenter(apiService);
  }
}

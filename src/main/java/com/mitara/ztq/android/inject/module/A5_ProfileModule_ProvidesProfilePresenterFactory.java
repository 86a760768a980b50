/*
 * Wraps A5_ProfileModule's provider method as a Dagger Factory. get() pulls an ApiService from the
 * stored provider and passes it to the module, create() builds the factory from a module and
 * provider, and the static proxy calls the provider method directly with an ApiService already in
 * hand.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A5_Profile;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class A5_ProfileModule_ProvidesProfilePresenterFactory implements Factory<IF_A5_Profile.Presenter> {
  private final A5_ProfileModule module;
  private final Provider<ApiService> apiServiceProvider;
  
  public A5_ProfileModule_ProvidesProfilePresenterFactory(A5_ProfileModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_A5_Profile.Presenter get() {  
    IF_A5_Profile.Presenter provided = module.providesProfilePresenter(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IF_A5_Profile.Presenter> create(A5_ProfileModule module, Provider<ApiService> apiServiceProvider) {  
    return new A5_ProfileModule_ProvidesProfilePresenterFactory(module, apiServiceProvider);
  }

  public static IF_A5_Profile.Presenter proxyProvidesProfilePresenter(A5_ProfileModule instance, ApiService apiService) {  
    return instance.providesProfilePresenter(apiService);
  }
}

/*
 * Wraps A1_UserRegisterModule's provider method as a Dagger Factory. get() pulls an ApiService
 * from the stored provider and passes it to the module, create() builds the factory from a module
 * and provider, and the static proxy calls the provider method directly with an ApiService already
 * in hand.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A1_UserRegister;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class A1_UserRegisterModule_ProvidesUserRegisterPresenterFactory implements Factory<IF_A1_UserRegister.Presenter> {
  private final A1_UserRegisterModule module;
  private final Provider<ApiService> apiServiceProvider;
  
  public A1_UserRegisterModule_ProvidesUserRegisterPresenterFactory(A1_UserRegisterModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_A1_UserRegister.Presenter get() {  
    IF_A1_UserRegister.Presenter provided = module.providesUserRegisterPresenter(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IF_A1_UserRegister.Presenter> create(A1_UserRegisterModule module, Provider<ApiService> apiServiceProvider) {  
    return new A1_UserRegisterModule_ProvidesUserRegisterPresenterFactory(module, apiServiceProvider);
  }

  public static IF_A1_UserRegister.Presenter proxyProvidesUserRegisterPresenter(A1_UserRegisterModule instance, ApiService apiService) {  
    return instance.providesUserRegisterPresenter(apiService);
  }
}

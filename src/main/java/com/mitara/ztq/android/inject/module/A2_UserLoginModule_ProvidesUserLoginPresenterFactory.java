/*
 * Wraps A2_UserLoginModule's provider method as a Dagger Factory. get() pulls an ApiService from
 * the stored provider and passes it to the module, create() builds the factory, and the static
 * proxy calls the provider method directly with an ApiService already in hand.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A2_UserLogin;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class A2_UserLoginModule_ProvidesUserLoginPresenterFactory implements Factory<IF_A2_UserLogin.Presenter> {
  private final A2_UserLoginModule module;
  private final Provider<ApiService> apiServiceProvider;
  
  public A2_UserLoginModule_ProvidesUserLoginPresenterFactory(A2_UserLoginModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_A2_UserLogin.Presenter get() {  
    IF_A2_UserLogin.Presenter provided = module.providesUserLoginPresenter(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IF_A2_UserLogin.Presenter> create(A2_UserLoginModule module, Provider<ApiService> apiServiceProvider) {  
    return new A2_UserLoginModule_ProvidesUserLoginPresenterFactory(module, apiServiceProvider);
  }

  public static IF_A2_UserLogin.Presenter proxyProvidesUserLoginPresenter(A2_UserLoginModule instance, ApiService apiService) {  
    return instance.providesUserLoginPresenter(apiService);
  }
}

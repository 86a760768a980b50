/*
 * Wraps A3_ForgetPasswordModule's provider method as a Dagger Factory. get() pulls an ApiService
 * from the stored provider and passes it to the module, create() builds the factory from a module
 * and provider, and the static proxy calls the provider method directly with an ApiService already
 * in hand.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A3_ForgetPassword;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class A3_ForgetPasswordModule_ProvidesForgetPasswordPresenterFactory implements Factory<IF_A3_ForgetPassword.Presenter> {
  private final A3_ForgetPasswordModule module;
  private final Provider<ApiService> apiServiceProvider;
  
  public A3_ForgetPasswordModule_ProvidesForgetPasswordPresenterFactory(A3_ForgetPasswordModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_A3_ForgetPassword.Presenter get() {  
    IF_A3_ForgetPassword.Presenter provided = module.providesForgetPasswordPresenter(apiServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IF_A3_ForgetPassword.Presenter> create(A3_ForgetPasswordModule module, Provider<ApiService> apiServiceProvider) {  
    return new A3_ForgetPasswordModule_ProvidesForgetPasswordPresenterFactory(module, apiServiceProvider);
  }

  public static IF_A3_ForgetPassword.Presenter proxyProvidesForgetPasswordPresenter(A3_ForgetPasswordModule instance, ApiService apiService) {  
    return instance.providesForgetPasswordPresenter(apiService);
  }
}

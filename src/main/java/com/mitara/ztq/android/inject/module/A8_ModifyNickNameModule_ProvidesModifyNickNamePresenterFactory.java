/*
 * Supplies IF_A8_ModifyNickName.Presenter to the dependency graph by passing an ApiService to
 * A8_ModifyNickNameModule's @Provides method. The factory keeps the module and an ApiService
 * provider. get() asks that provider for a service and calls the module each time it runs, and
 * create() is the static way to build the factory.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A8_ModifyNickName;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class A8_ModifyNickNameModule_ProvidesModifyNickNamePresenterFactory implements Factory<IF_A8_ModifyNickName.Presenter> {
  private final A8_ModifyNickNameModule module;
  private final Provider<ApiService> apiServiceProvider;

  public A8_ModifyNickNameModule_ProvidesModifyNickNamePresenterFactory(A8_ModifyNickNameModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_A8_ModifyNickName.Presenter get() {  
    // If the module returns a null presenter, Dagger's checkNotNull throws a NullPointerException
    // with this message, so null never reaches an injection site.
    return Preconditions.checkNotNull(
        module.providesModifyNickNamePresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_A8_ModifyNickName.Presenter> create(A8_ModifyNickNameModule module, Provider<ApiService> apiServiceProvider) {  
    return new A8_ModifyNickNameModule_ProvidesModifyNickNamePresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link A8_ModifyNickNameModule#providesModifyNickNamePresenter(ApiService)}. */
  public static IF_A8_ModifyNickName.Presenter proxyProvidesModifyNickNamePresenter(A8_ModifyNickNameModule instance, ApiService apiService) { 
    return instance.providesModifyNickNamePresenter(apiService);
  }
}

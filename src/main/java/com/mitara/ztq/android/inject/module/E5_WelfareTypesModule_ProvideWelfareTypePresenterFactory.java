/*
 * Turns E5_WelfareTypesModule into a Factory: get() takes an ApiService from its provider, builds
 * the presenter through provideWelfareTypePresenter and throws a NullPointerException with a fixed
 * message if the result is null.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E5_WelfareType;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class E5_WelfareTypesModule_ProvideWelfareTypePresenterFactory implements Factory<IF_E5_WelfareType.Presenter> {
  private final E5_WelfareTypesModule module;

  /**
   * Consulted on each get(), not at construction, so this factory can be built before any
   * ApiService exists.
   */
  private final Provider<ApiService> apiServiceProvider;

  public E5_WelfareTypesModule_ProvideWelfareTypePresenterFactory(E5_WelfareTypesModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_E5_WelfareType.Presenter get() {
    return Preconditions.checkNotNull(module.provideWelfareTypePresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_E5_WelfareType.Presenter> create(E5_WelfareTypesModule module, Provider<ApiService> apiServiceProvider) {
    return new E5_WelfareTypesModule_ProvideWelfareTypePresenterFactory(module, apiServiceProvider);
  }

  /**
   * Direct call with an ApiService already in hand, with no provider lookup and no null check.
   */
  public static IF_E5_WelfareType.Presenter proxyProvideWelfareTypePresenter(E5_WelfareTypesModule instance, ApiService apiService) {
    return instance.provideWelfareTypePresenter(apiService);
  }
}

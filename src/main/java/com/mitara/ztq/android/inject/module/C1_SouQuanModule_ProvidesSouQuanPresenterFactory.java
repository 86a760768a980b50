/*
 * Resolves IF_C1_SouQuan.Presenter through C1_SouQuanModule: get() pulls an ApiService from its
 * provider, passes it to providesSouQuanPresenter, and rejects a null result. Each get() produces
 * a new C1_SouQuanPresenter because the module constructs one per call.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C1_SouQuan;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class C1_SouQuanModule_ProvidesSouQuanPresenterFactory implements Factory<IF_C1_SouQuan.Presenter> {
    
  private final C1_SouQuanModule module;
  
  private final Provider<ApiService> apiServiceProvider;
  
  public C1_SouQuanModule_ProvidesSouQuanPresenterFactory(
      C1_SouQuanModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }
  
  @Override
  public IF_C1_SouQuan.Presenter get() {
    // The check turns a null from the module into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesSouQuanPresenter(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<IF_C1_SouQuan.Presenter> create(
      C1_SouQuanModule module, Provider<ApiService> apiServiceProvider) {
    return new C1_SouQuanModule_ProvidesSouQuanPresenterFactory(module, apiServiceProvider);
  }
  
  /** Proxies {@link C1_SouQuanModule#providesSouQuanPresenter(ApiService)}. */
  public static IF_C1_SouQuan.Presenter proxyProvidesSouQuanPresenter(
      C1_SouQuanModule instance, ApiService mService) {
    // Calls the module method directly with a caller-supplied service, without the null check that
    // get() applies.
    return instance.providesSouQuanPresenter(mService);
  }
}

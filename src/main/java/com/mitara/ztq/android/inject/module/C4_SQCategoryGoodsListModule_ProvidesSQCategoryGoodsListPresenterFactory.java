/*
 * Produces IF_C4_SQCategoryGoodsList.Presenter instances by delegating to
 * C4_SQCategoryGoodsListModule. A get() call fetches an ApiService from apiServiceProvider, passes
 * it to the module's provides method, and checks the result for null before returning it. Because
 * the module creates a presenter per call, repeated get() calls hand out separate objects, each
 * wrapped around whatever ApiService the provider returns at that moment.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C4_SQCategoryGoodsList;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class C4_SQCategoryGoodsListModule_ProvidesSQCategoryGoodsListPresenterFactory implements Factory<IF_C4_SQCategoryGoodsList.Presenter> {
    
  private final C4_SQCategoryGoodsListModule module;
    
  private final Provider<ApiService> apiServiceProvider;
    
  public C4_SQCategoryGoodsListModule_ProvidesSQCategoryGoodsListPresenterFactory(
      C4_SQCategoryGoodsListModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }
    
  @Override
  public IF_C4_SQCategoryGoodsList.Presenter get() {
    // A null from the module fails fast here with NullPointerException and the message given as
    // the second argument.
    return Preconditions.checkNotNull(
        module.providesSQCategoryGoodsListPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
    
  public static Factory<IF_C4_SQCategoryGoodsList.Presenter> create(
      C4_SQCategoryGoodsListModule module, Provider<ApiService> apiServiceProvider) {
    return new C4_SQCategoryGoodsListModule_ProvidesSQCategoryGoodsListPresenterFactory(module, apiServiceProvider);
  }
        
  /** Proxies {@link C4_SQCategoryGoodsListModule#providesSQCategoryGoodsListPresenter(ApiService)}. */
  public static IF_C4_SQCategoryGoodsList.Presenter proxyProvidesSQCategoryGoodsListPresenter(
      C4_SQCategoryGoodsListModule instance, ApiService mService) {
        // Unlike get(), this path returns the module's result unchecked.
        return instance.providesSQCategoryGoodsListPresenter(mService);
  }
}

/*
 * Provides IF_B5_Category.Presenter to the graph by feeding an ApiService from the stored provider
 * into B5_CategoryModule's providesCategoryPresenter. The static create() builds the factory, and
 * get() repeats the provider lookup and module call on every invocation.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B5_Category;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B5_CategoryModule_ProvidesCategoryPresenterFactory implements Factory<IF_B5_Category.Presenter> {
  private final B5_CategoryModule module;
  private final Provider<ApiService> apiServiceProvider;

  public B5_CategoryModule_ProvidesCategoryPresenterFactory(B5_CategoryModule module, Provider<ApiService> apiServiceProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_B5_Category.Presenter get() {  
    // A null from the module fails here: checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providesCategoryPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B5_Category.Presenter> create(B5_CategoryModule module, Provider<ApiService> apiServiceProvider) {  
    return new B5_CategoryModule_ProvidesCategoryPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link B5_CategoryModule#providesCategoryPresenter(ApiService)}. */
  public static IF_B5_Category.Presenter proxyProvidesCategoryPresenter(B5_CategoryModule instance, ApiService apiService) { 
    // Calls the module directly with an ApiService the caller holds, with no provider and no null
    // check.
    return instance.providesCategoryPresenter(apiService);
  }
}

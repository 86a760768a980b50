/*
 * Supplies IF_B3_GoodsDetail.Presenter to the graph from B3_GoodsDetailModule and two providers,
 * one for ApiService and one for DaoSession. get() draws a value from each provider and passes
 * them in that order to providesGoodsDetailExPresenter. create() builds the factory from the
 * module and both providers.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B3_GoodsDetail;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B3_GoodsDetailModule_ProvidesGoodsDetailExPresenterFactory implements Factory<IF_B3_GoodsDetail.Presenter> {
  private final B3_GoodsDetailModule module;
  private final Provider<ApiService> apiServiceProvider;
  /**
   * Source of the DaoSession that get() passes as the module method's second argument.
   */
  private final Provider<DaoSession> daoSessionProvider;

  public B3_GoodsDetailModule_ProvidesGoodsDetailExPresenterFactory(B3_GoodsDetailModule module, Provider<ApiService> apiServiceProvider, Provider<DaoSession> daoSessionProvider) {  
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IF_B3_GoodsDetail.Presenter get() {  
    // Java evaluates the arguments left to right, so the ApiService is fetched before the
    // DaoSession on each call. A null presenter makes checkNotNull throw a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.providesGoodsDetailExPresenter(apiServiceProvider.get(), daoSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B3_GoodsDetail.Presenter> create(B3_GoodsDetailModule module, Provider<ApiService> apiServiceProvider, Provider<DaoSession> daoSessionProvider) {  
    return new B3_GoodsDetailModule_ProvidesGoodsDetailExPresenterFactory(module, apiServiceProvider, daoSessionProvider);
  }

  /** Proxies {@link B3_GoodsDetailModule#providesGoodsDetailExPresenter(ApiService, DaoSession)}. */
  public static IF_B3_GoodsDetail.Presenter proxyProvidesGoodsDetailExPresenter(B3_GoodsDetailModule instance, ApiService apiService, DaoSession daoSession) { 
    // Takes both dependencies from the caller and returns the module's result unchecked.
    return instance.providesGoodsDetailExPresenter(apiService, daoSession);
  }
}

/*
 * Wraps E3_RankingModule as a Factory for the ranking presenter: each get() fetches an ApiService
 * at that moment, builds a new presenter from it and throws on a null result.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_E3_Ranking;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class E3_RankingModule_ProvidesRankingPresenterFactory implements Factory<IF_E3_Ranking.Presenter> {
  private final E3_RankingModule module;

  /**
   * Kept as a Provider so the ApiService is resolved per get(), honouring that binding's own
   * scope.
   */
  private final Provider<ApiService> apiServiceProvider;

  public E3_RankingModule_ProvidesRankingPresenterFactory(E3_RankingModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_E3_Ranking.Presenter get() {
    return Preconditions.checkNotNull(module.providesRankingPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_E3_Ranking.Presenter> create(E3_RankingModule module, Provider<ApiService> apiServiceProvider) {
    return new E3_RankingModule_ProvidesRankingPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Calls the module method with a ready ApiService, skipping both the provider and the null check
   * in get().
   */
  public static IF_E3_Ranking.Presenter proxyProvidesRankingPresenter(E3_RankingModule instance, ApiService apiService) {
    return instance.providesRankingPresenter(apiService);
  }
}

/*
 * Wraps C3_SQSearchResultModule as a Factory for IF_C3_SQSearchResult.Presenter. Every get() draws
 * an ApiService and a DaoSession from the two providers, forwards them to
 * providesSQSearchResultPresenter, and returns the new presenter only if it is non-null. create is
 * a plain alternative to the constructor. The proxy lets callers that already hold both
 * dependencies invoke the module method directly.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C3_SQSearchResult;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class C3_SQSearchResultModule_ProvidesSQSearchResultPresenterFactory
    implements Factory<IF_C3_SQSearchResult.Presenter> {
  private final C3_SQSearchResultModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public C3_SQSearchResultModule_ProvidesSQSearchResultPresenterFactory(
      C3_SQSearchResultModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IF_C3_SQSearchResult.Presenter get() {
    // Java's left-to-right argument order fetches the ApiService before the DaoSession. A null
    // presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.providesSQSearchResultPresenter(apiServiceProvider.get(), daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_C3_SQSearchResult.Presenter> create(
      C3_SQSearchResultModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new C3_SQSearchResultModule_ProvidesSQSearchResultPresenterFactory(
        module, apiServiceProvider, daoSessionProvider);
  }

  /** Proxies {@link C3_SQSearchResultModule#providesSQSearchResultPresenter(ApiService, DaoSession)}. */
  public static IF_C3_SQSearchResult.Presenter proxyProvidesSQSearchResultPresenter(
      C3_SQSearchResultModule instance, ApiService mService, DaoSession mSession) {
    return instance.providesSQSearchResultPresenter(mService, mSession);
  }
}

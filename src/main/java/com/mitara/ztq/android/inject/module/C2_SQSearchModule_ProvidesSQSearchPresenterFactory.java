/*
 * Adapts C2_SQSearchModule into a Factory for IF_C2_SQSearch.Presenter. On each get() it pulls one
 * ApiService and one DaoSession from their providers, passes both to providesSQSearchPresenter,
 * and rejects a null result; the module builds a new C2_SQSearchPresenter each time. The static
 * proxy makes the same module call with caller-supplied dependencies and no null check.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C2_SQSearch;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class C2_SQSearchModule_ProvidesSQSearchPresenterFactory
    implements Factory<IF_C2_SQSearch.Presenter> {
  private final C2_SQSearchModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public C2_SQSearchModule_ProvidesSQSearchPresenterFactory(
      C2_SQSearchModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IF_C2_SQSearch.Presenter get() {
    // Java evaluates the arguments left to right, so apiServiceProvider.get() runs before
    // daoSessionProvider.get(). A null return then triggers NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.providesSQSearchPresenter(apiServiceProvider.get(), daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_C2_SQSearch.Presenter> create(
      C2_SQSearchModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new C2_SQSearchModule_ProvidesSQSearchPresenterFactory(
        module, apiServiceProvider, daoSessionProvider);
  }

  /** Proxies {@link C2_SQSearchModule#providesSQSearchPresenter(ApiService, DaoSession)}. */
  public static IF_C2_SQSearch.Presenter proxyProvidesSQSearchPresenter(
      C2_SQSearchModule instance, ApiService mService, DaoSession mSession) {
    return instance.providesSQSearchPresenter(mService, mSession);
  }
}

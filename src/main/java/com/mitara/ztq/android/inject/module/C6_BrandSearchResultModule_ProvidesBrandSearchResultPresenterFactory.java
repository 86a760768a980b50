/*
 * Builds IF_C6_BrandSearchResult.Presenter objects on demand through C6_BrandSearchResultModule.
 * Each get() obtains an ApiService and a DaoSession from the held providers, passes them to
 * providesBrandSearchResultPresenter, and returns the new presenter after confirming it is not
 * null. create just calls the constructor. The proxy method lets code that already has both
 * dependencies call the module directly, without the null check.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C6_BrandSearchResult;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class C6_BrandSearchResultModule_ProvidesBrandSearchResultPresenterFactory
    implements Factory<IF_C6_BrandSearchResult.Presenter> {
  private final C6_BrandSearchResultModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public C6_BrandSearchResultModule_ProvidesBrandSearchResultPresenterFactory(
      C6_BrandSearchResultModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IF_C6_BrandSearchResult.Presenter get() {
    // Arguments are evaluated left to right, so the ApiService provider is queried before the
    // DaoSession provider. If the module returns null, NullPointerException with this message is
    // thrown.
    return Preconditions.checkNotNull(
        module.providesBrandSearchResultPresenter(apiServiceProvider.get(), daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_C6_BrandSearchResult.Presenter> create(
      C6_BrandSearchResultModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new C6_BrandSearchResultModule_ProvidesBrandSearchResultPresenterFactory(
        module, apiServiceProvider, daoSessionProvider);
  }

  /** Proxies {@link C6_BrandSearchResultModule#providesBrandSearchResultPresenter(ApiService, DaoSession)}. */
  public static IF_C6_BrandSearchResult.Presenter proxyProvidesBrandSearchResultPresenter(
      C6_BrandSearchResultModule instance, ApiService mService, DaoSession mSession) {
    return instance.providesBrandSearchResultPresenter(mService, mSession);
  }
}

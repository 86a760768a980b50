/*
 * Dagger factory that builds C6_BrandSearchResultPresenter: get pulls an ApiService and a
 * DaoSession from their providers, calls the @Inject constructor, then passes the new instance
 * through the members injector before returning it. Each get call creates a separate presenter.
 * create is the static entry point that wires the three dependencies into a factory.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class C6_BrandSearchResultPresenter_Factory implements Factory<C6_BrandSearchResultPresenter> {
  private final MembersInjector<C6_BrandSearchResultPresenter> c6_BrandSearchResultPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public C6_BrandSearchResultPresenter_Factory(
      MembersInjector<C6_BrandSearchResultPresenter> c6_BrandSearchResultPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.c6_BrandSearchResultPresenterMembersInjector =
        c6_BrandSearchResultPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public C6_BrandSearchResultPresenter get() {
    // injectMembers runs the members injector on the new presenter and returns that same instance,
    // so the caller receives a fully injected object.
    return MembersInjectors.injectMembers(
        c6_BrandSearchResultPresenterMembersInjector,
        new C6_BrandSearchResultPresenter(apiServiceProvider.get(), daoSessionProvider.get()));
  }

  public static Factory<C6_BrandSearchResultPresenter> create(
      MembersInjector<C6_BrandSearchResultPresenter> c6_BrandSearchResultPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new C6_BrandSearchResultPresenter_Factory(
        c6_BrandSearchResultPresenterMembersInjector, apiServiceProvider, daoSessionProvider);
  }
}

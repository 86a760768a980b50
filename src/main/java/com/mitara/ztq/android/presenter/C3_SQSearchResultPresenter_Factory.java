/*
 * Supplies C3_SQSearchResultPresenter instances for Dagger injection. Each get() call pulls an
 * ApiService and a DaoSession from the providers, constructs a new presenter and runs the members
 * injector on it before returning it. create is a static shortcut to the constructor that takes
 * the same three arguments.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class C3_SQSearchResultPresenter_Factory implements Factory<C3_SQSearchResultPresenter> {
  private final MembersInjector<C3_SQSearchResultPresenter> c3_SQSearchResultPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public C3_SQSearchResultPresenter_Factory(
      MembersInjector<C3_SQSearchResultPresenter> c3_SQSearchResultPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.c3_SQSearchResultPresenterMembersInjector = c3_SQSearchResultPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public C3_SQSearchResultPresenter get() {
    // No instance is cached, so every call yields a separate presenter with its own paging state
    // and goods list.
    return MembersInjectors.injectMembers(
        c3_SQSearchResultPresenterMembersInjector,
        new C3_SQSearchResultPresenter(apiServiceProvider.get(), daoSessionProvider.get()));
  }

  public static Factory<C3_SQSearchResultPresenter> create(
      MembersInjector<C3_SQSearchResultPresenter> c3_SQSearchResultPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new C3_SQSearchResultPresenter_Factory(
        c3_SQSearchResultPresenterMembersInjector, apiServiceProvider, daoSessionProvider);
  }
}

/*
 * Supplies C2_SQSearchPresenter instances for Dagger injection. Each get() call asks the two
 * providers for an ApiService and a DaoSession, builds a new presenter with them and runs the
 * members injector on it before returning it. create is a static shortcut to the constructor.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class C2_SQSearchPresenter_Factory implements Factory<C2_SQSearchPresenter> {
  private final MembersInjector<C2_SQSearchPresenter> c2_SQSearchPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public C2_SQSearchPresenter_Factory(
      MembersInjector<C2_SQSearchPresenter> c2_SQSearchPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.c2_SQSearchPresenterMembersInjector = c2_SQSearchPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * Returns a fresh presenter on every call. injectMembers applies any field or method injection
   * to the new instance and returns that same instance.
   */
  @Override
  public C2_SQSearchPresenter get() {
    return MembersInjectors.injectMembers(
        c2_SQSearchPresenterMembersInjector,
        new C2_SQSearchPresenter(apiServiceProvider.get(), daoSessionProvider.get()));
  }

  public static Factory<C2_SQSearchPresenter> create(
      MembersInjector<C2_SQSearchPresenter> c2_SQSearchPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new C2_SQSearchPresenter_Factory(
        c2_SQSearchPresenterMembersInjector, apiServiceProvider, daoSessionProvider);
  }
}

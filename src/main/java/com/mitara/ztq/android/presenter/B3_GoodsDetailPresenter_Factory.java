/*
 * Supplies B3_GoodsDetailPresenter instances for Dagger from two providers, one for ApiService and
 * one for DaoSession. get() pulls a fresh value from each provider on every call, constructs the
 * presenter with them in that order, then applies the members injector to it. create() is a static
 * wrapper around the constructor with the same three arguments.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class B3_GoodsDetailPresenter_Factory
    implements Factory<B3_GoodsDetailPresenter> {
  private final MembersInjector<B3_GoodsDetailPresenter> b3_GoodsDetailPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public B3_GoodsDetailPresenter_Factory(
      MembersInjector<B3_GoodsDetailPresenter> b3_GoodsDetailPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.b3_GoodsDetailPresenterMembersInjector = b3_GoodsDetailPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public B3_GoodsDetailPresenter get() {
    // The arguments follow the presenter's constructor order, ApiService first and DaoSession
    // second, so a change to that constructor needs a matching change to this call.
    return MembersInjectors.injectMembers(
        b3_GoodsDetailPresenterMembersInjector,
        new B3_GoodsDetailPresenter(apiServiceProvider.get(), daoSessionProvider.get()));
  }

  public static Factory<B3_GoodsDetailPresenter> create(
      MembersInjector<B3_GoodsDetailPresenter> b3_GoodsDetailPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new B3_GoodsDetailPresenter_Factory(
        b3_GoodsDetailPresenterMembersInjector, apiServiceProvider, daoSessionProvider);
  }
}

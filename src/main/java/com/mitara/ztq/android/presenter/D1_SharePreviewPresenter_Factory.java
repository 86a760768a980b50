/*
 * Dagger factory for D1_SharePreviewPresenter: get reads the ApiService, the goods JSON string and
 * the DaoSession from their providers, passes them in that order to the @Inject constructor, and
 * runs the members injector on the result. A new presenter is built on every get call, so each one
 * parses whatever string the goods provider returns at that moment.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class D1_SharePreviewPresenter_Factory implements Factory<D1_SharePreviewPresenter> {
  private final MembersInjector<D1_SharePreviewPresenter> d1_SharePreviewPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Supplies the JSON text that the presenter's constructor parses into the goods item; which
   * string it yields depends on the provider handed to create or the constructor.
   */
  private final Provider<String> goodsDataProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public D1_SharePreviewPresenter_Factory(
      MembersInjector<D1_SharePreviewPresenter> d1_SharePreviewPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<String> goodsDataProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.d1_SharePreviewPresenterMembersInjector = d1_SharePreviewPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.goodsDataProvider = goodsDataProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public D1_SharePreviewPresenter get() {
    return MembersInjectors.injectMembers(
        d1_SharePreviewPresenterMembersInjector,
        new D1_SharePreviewPresenter(
            apiServiceProvider.get(), goodsDataProvider.get(), daoSessionProvider.get()));
  }

  public static Factory<D1_SharePreviewPresenter> create(
      MembersInjector<D1_SharePreviewPresenter> d1_SharePreviewPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<String> goodsDataProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new D1_SharePreviewPresenter_Factory(
        d1_SharePreviewPresenterMembersInjector,
        apiServiceProvider,
        goodsDataProvider,
        daoSessionProvider);
  }
}

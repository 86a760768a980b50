/*
 * A Dagger factory that builds D2_ShareEditPresenter from an ApiService provider and one String
 * provider, then applies the members injector to the new instance.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class D2_ShareEditPresenter_Factory implements Factory<D2_ShareEditPresenter> {
  private final MembersInjector<D2_ShareEditPresenter> d2_ShareEditPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<String> goodsDataAndGoodsDetailDataProvider;

  public D2_ShareEditPresenter_Factory(
      MembersInjector<D2_ShareEditPresenter> d2_ShareEditPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<String> goodsDataAndGoodsDetailDataProvider) {
    this.d2_ShareEditPresenterMembersInjector = d2_ShareEditPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.goodsDataAndGoodsDetailDataProvider = goodsDataAndGoodsDetailDataProvider;
  }

  @Override
  public D2_ShareEditPresenter get() {
    // The same String provider is asked twice, once for each JSON constructor argument, so both
    // arguments come from one binding.
    return MembersInjectors.injectMembers(
        d2_ShareEditPresenterMembersInjector,
        new D2_ShareEditPresenter(
            apiServiceProvider.get(),
            goodsDataAndGoodsDetailDataProvider.get(),
            goodsDataAndGoodsDetailDataProvider.get()));
  }

  /**
   * Only wraps the three inputs in a new factory; each later get call builds a fresh presenter.
   */
  public static Factory<D2_ShareEditPresenter> create(
      MembersInjector<D2_ShareEditPresenter> d2_ShareEditPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<String> goodsDataAndGoodsDetailDataProvider) {
    return new D2_ShareEditPresenter_Factory(
        d2_ShareEditPresenterMembersInjector, apiServiceProvider, goodsDataAndGoodsDetailDataProvider);
  }
}

/*
 * A Dagger factory that creates E1_PromotionPresenter with the ApiService from its provider, then
 * runs the members injector on it.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class E1_PromotionPresenter_Factory implements Factory<E1_PromotionPresenter> {
  private final MembersInjector<E1_PromotionPresenter> e1_PromotionPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public E1_PromotionPresenter_Factory(
      MembersInjector<E1_PromotionPresenter> e1_PromotionPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.e1_PromotionPresenterMembersInjector = e1_PromotionPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public E1_PromotionPresenter get() {
    return MembersInjectors.injectMembers(
        e1_PromotionPresenterMembersInjector, new E1_PromotionPresenter(apiServiceProvider.get()));
  }

  /**
   * Only wraps both inputs in a new factory; each get call then builds a fresh presenter.
   */
  public static Factory<E1_PromotionPresenter> create(
      MembersInjector<E1_PromotionPresenter> e1_PromotionPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new E1_PromotionPresenter_Factory(e1_PromotionPresenterMembersInjector, apiServiceProvider);
  }
}

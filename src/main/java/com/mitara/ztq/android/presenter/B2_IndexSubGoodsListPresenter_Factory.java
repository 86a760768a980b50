/*
 * Supplies B2_IndexSubGoodsListPresenter instances for Dagger. Each get() call creates a new
 * presenter with an ApiService taken from the provider at that moment, then passes it through the
 * members injector before returning it. The static create() only wraps the constructor and takes
 * the same injector and provider.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class B2_IndexSubGoodsListPresenter_Factory
    implements Factory<B2_IndexSubGoodsListPresenter> {
  private final MembersInjector<B2_IndexSubGoodsListPresenter> b2_IndexSubGoodsListPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public B2_IndexSubGoodsListPresenter_Factory(
      MembersInjector<B2_IndexSubGoodsListPresenter>
          b2_IndexSubGoodsListPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.b2_IndexSubGoodsListPresenterMembersInjector =
        b2_IndexSubGoodsListPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public B2_IndexSubGoodsListPresenter get() {
    // Member injection runs after construction, so injected fields are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        b2_IndexSubGoodsListPresenterMembersInjector,
        new B2_IndexSubGoodsListPresenter(apiServiceProvider.get()));
  }

  public static Factory<B2_IndexSubGoodsListPresenter> create(
      MembersInjector<B2_IndexSubGoodsListPresenter>
          b2_IndexSubGoodsListPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new B2_IndexSubGoodsListPresenter_Factory(
        b2_IndexSubGoodsListPresenterMembersInjector, apiServiceProvider);
  }
}

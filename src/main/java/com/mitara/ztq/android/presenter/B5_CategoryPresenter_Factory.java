/*
 * Supplies B5_CategoryPresenter instances for Dagger. get() takes an ApiService from the provider,
 * builds a new presenter with it, and runs the members injector on that presenter before returning
 * it. create() is a static shorthand for the constructor, taking the same injector and provider.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class B5_CategoryPresenter_Factory implements Factory<B5_CategoryPresenter> {
  private final MembersInjector<B5_CategoryPresenter> b5_CategoryPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public B5_CategoryPresenter_Factory(
      MembersInjector<B5_CategoryPresenter> b5_CategoryPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.b5_CategoryPresenterMembersInjector = b5_CategoryPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public B5_CategoryPresenter get() {
    // No instance is cached here, so two calls give two independent presenters, each with its own
    // category list.
    return MembersInjectors.injectMembers(
        b5_CategoryPresenterMembersInjector, new B5_CategoryPresenter(apiServiceProvider.get()));
  }

  public static Factory<B5_CategoryPresenter> create(
      MembersInjector<B5_CategoryPresenter> b5_CategoryPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new B5_CategoryPresenter_Factory(b5_CategoryPresenterMembersInjector, apiServiceProvider);
  }
}

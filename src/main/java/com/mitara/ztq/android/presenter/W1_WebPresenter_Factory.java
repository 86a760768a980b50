/*
 * Builds W1_WebPresenter for Dagger: get() takes an ApiService from its provider, constructs the
 * presenter with it, then runs the members injector on that instance before returning it, so
 * constructor injection comes before member injection. create is the static entry point that wraps
 * the injector and provider, and each get() call yields a new presenter.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class W1_WebPresenter_Factory implements Factory<W1_WebPresenter> {
  private final MembersInjector<W1_WebPresenter> w1_WebPresenterMembersInjector;
  private final Provider<ApiService> apiServiceProvider;

  public W1_WebPresenter_Factory(
      MembersInjector<W1_WebPresenter> w1_WebPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.w1_WebPresenterMembersInjector = w1_WebPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public W1_WebPresenter get() {
    return MembersInjectors.injectMembers(
        w1_WebPresenterMembersInjector, new W1_WebPresenter(apiServiceProvider.get()));
  }

  public static Factory<W1_WebPresenter> create(
      MembersInjector<W1_WebPresenter> w1_WebPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new W1_WebPresenter_Factory(w1_WebPresenterMembersInjector, apiServiceProvider);
  }
}

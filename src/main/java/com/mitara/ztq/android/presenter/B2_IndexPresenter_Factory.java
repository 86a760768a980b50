/*
 * Builds B2_IndexPresenter instances for Dagger. get() constructs a new presenter with the
 * ApiService from its provider, then runs the members injector on it, so each call returns a fresh
 * presenter with its injected fields already set. create() is a static shorthand for the
 * constructor.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class B2_IndexPresenter_Factory implements Factory<B2_IndexPresenter> {
  private final MembersInjector<B2_IndexPresenter> b2_IndexPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public B2_IndexPresenter_Factory(
      MembersInjector<B2_IndexPresenter> b2_IndexPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.b2_IndexPresenterMembersInjector = b2_IndexPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public B2_IndexPresenter get() {
    // The provider is asked for an ApiService on every call, not once at construction.
    return MembersInjectors.injectMembers(
        b2_IndexPresenterMembersInjector, new B2_IndexPresenter(apiServiceProvider.get()));
  }

  public static Factory<B2_IndexPresenter> create(
      MembersInjector<B2_IndexPresenter> b2_IndexPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new B2_IndexPresenter_Factory(b2_IndexPresenterMembersInjector, apiServiceProvider);
  }
}

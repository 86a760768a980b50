/*
 * Supplies B7_MomentPresenter instances through Dagger's Factory interface. get takes an
 * ApiService from the provider, builds a new presenter with it, then runs the members injector on
 * that presenter. create is a static way to build this factory from the same two dependencies.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class B7_MomentPresenter_Factory implements Factory<B7_MomentPresenter> {
  private final MembersInjector<B7_MomentPresenter> b7_MomentPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public B7_MomentPresenter_Factory(
      MembersInjector<B7_MomentPresenter> b7_MomentPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.b7_MomentPresenterMembersInjector = b7_MomentPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public B7_MomentPresenter get() {
    // Each call makes a fresh presenter; nothing is cached here.
    return MembersInjectors.injectMembers(
        b7_MomentPresenterMembersInjector, new B7_MomentPresenter(apiServiceProvider.get()));
  }

  public static Factory<B7_MomentPresenter> create(
      MembersInjector<B7_MomentPresenter> b7_MomentPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new B7_MomentPresenter_Factory(b7_MomentPresenterMembersInjector, apiServiceProvider);
  }
}

/*
 * Builds A2_UserLoginPresenter instances for Dagger. Each get() asks the provider for an
 * ApiService, constructs a new presenter with it, then runs the members injector on that presenter
 * before returning it. create is the static entry point that wraps both dependencies in a new
 * factory.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class A2_UserLoginPresenter_Factory implements Factory<A2_UserLoginPresenter> {
  private final MembersInjector<A2_UserLoginPresenter> a2_UserLoginPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public A2_UserLoginPresenter_Factory(
      MembersInjector<A2_UserLoginPresenter> a2_UserLoginPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.a2_UserLoginPresenterMembersInjector = a2_UserLoginPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public A2_UserLoginPresenter get() {
    return MembersInjectors.injectMembers(
        a2_UserLoginPresenterMembersInjector,
        new A2_UserLoginPresenter(apiServiceProvider.get()));
  }

  public static Factory<A2_UserLoginPresenter> create(
      MembersInjector<A2_UserLoginPresenter> a2_UserLoginPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new A2_UserLoginPresenter_Factory(a2_UserLoginPresenterMembersInjector, apiServiceProvider);
  }
}

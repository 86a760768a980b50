/*
 * Builds A9_BindPhonePresenter for Dagger. get() takes an ApiService from the provider, constructs
 * the presenter with it, and runs the members injector on the new instance. create is a static
 * shortcut that wraps the two arguments in a new factory.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class A9_BindPhonePresenter_Factory implements Factory<A9_BindPhonePresenter> {
  private final MembersInjector<A9_BindPhonePresenter> membersInjector;
  private final Provider<ApiService> apiServiceProvider;

  public A9_BindPhonePresenter_Factory(MembersInjector<A9_BindPhonePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public A9_BindPhonePresenter get() {
    // Each call returns a new presenter, and the provider controls whether the ApiService is
    // shared.
    return MembersInjectors.injectMembers(
        membersInjector, new A9_BindPhonePresenter(apiServiceProvider.get()));
  }

  public static Factory<A9_BindPhonePresenter> create(
      MembersInjector<A9_BindPhonePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new A9_BindPhonePresenter_Factory(membersInjector, apiServiceProvider);
  }
}

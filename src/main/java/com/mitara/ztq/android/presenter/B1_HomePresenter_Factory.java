/*
 * Builds B1_HomePresenter for Dagger. get() takes an ApiService from the provider, constructs the
 * presenter with it, and runs the members injector on the new instance. create is a static
 * shortcut to the constructor.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class B1_HomePresenter_Factory implements Factory<B1_HomePresenter> {
  private final MembersInjector<B1_HomePresenter> membersInjector;
  private final Provider<ApiService> apiServiceProvider;

  public B1_HomePresenter_Factory(MembersInjector<B1_HomePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public B1_HomePresenter get() {
    // A new presenter is built on every call.
    return MembersInjectors.injectMembers(
        membersInjector, new B1_HomePresenter(apiServiceProvider.get()));
  }

  public static Factory<B1_HomePresenter> create(
      MembersInjector<B1_HomePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new B1_HomePresenter_Factory(membersInjector, apiServiceProvider);
  }
}

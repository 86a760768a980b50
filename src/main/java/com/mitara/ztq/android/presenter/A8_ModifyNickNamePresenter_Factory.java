/*
 * Builds A8_ModifyNickNamePresenter for Dagger. get() takes an ApiService from the provider,
 * constructs the presenter with it, and runs the members injector on the new instance before
 * returning it. create is a static shortcut to the constructor.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class A8_ModifyNickNamePresenter_Factory implements Factory<A8_ModifyNickNamePresenter> {
  private final MembersInjector<A8_ModifyNickNamePresenter> membersInjector;
  private final Provider<ApiService> apiServiceProvider;

  public A8_ModifyNickNamePresenter_Factory(MembersInjector<A8_ModifyNickNamePresenter> membersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.membersInjector = membersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public A8_ModifyNickNamePresenter get() {
    // Each call builds a new presenter, and the provider decides which ApiService instance it
    // receives.
    return MembersInjectors.injectMembers(membersInjector, new A8_ModifyNickNamePresenter(apiServiceProvider.get()));
  }

  public static Factory<A8_ModifyNickNamePresenter> create(MembersInjector<A8_ModifyNickNamePresenter> membersInjector, Provider<ApiService> apiServiceProvider) {
    return new A8_ModifyNickNamePresenter_Factory(membersInjector, apiServiceProvider);
  }
}

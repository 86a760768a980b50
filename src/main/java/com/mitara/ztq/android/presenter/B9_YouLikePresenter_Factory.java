/*
 * Supplies B9_YouLikePresenter instances through Dagger's Factory interface. get takes an
 * ApiService from the provider, builds a new presenter with it, then runs the members injector on
 * that presenter. create is a static way to build this factory from the same two dependencies.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class B9_YouLikePresenter_Factory implements Factory<B9_YouLikePresenter> {
  private final MembersInjector<B9_YouLikePresenter> b9_YouLikePresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public B9_YouLikePresenter_Factory(
      MembersInjector<B9_YouLikePresenter> b9_YouLikePresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.b9_YouLikePresenterMembersInjector = b9_YouLikePresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public B9_YouLikePresenter get() {
    // Each call makes a fresh presenter; nothing is cached here.
    return MembersInjectors.injectMembers(
        b9_YouLikePresenterMembersInjector, new B9_YouLikePresenter(apiServiceProvider.get()));
  }

  public static Factory<B9_YouLikePresenter> create(
      MembersInjector<B9_YouLikePresenter> b9_YouLikePresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new B9_YouLikePresenter_Factory(b9_YouLikePresenterMembersInjector, apiServiceProvider);
  }
}

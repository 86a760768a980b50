/*
 * Supplies C1_SouQuanPresenter instances through Dagger's Factory interface. get takes an
 * ApiService from the provider, builds a new presenter with it, then runs the members injector on
 * that presenter. create is a static way to build this factory from the same two dependencies.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class C1_SouQuanPresenter_Factory implements Factory<C1_SouQuanPresenter> {
  private final MembersInjector<C1_SouQuanPresenter> c1_SouQuanPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  public C1_SouQuanPresenter_Factory(
      MembersInjector<C1_SouQuanPresenter> c1_SouQuanPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.c1_SouQuanPresenterMembersInjector = c1_SouQuanPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public C1_SouQuanPresenter get() {
    // Each call makes a fresh presenter; nothing is cached here.
    return MembersInjectors.injectMembers(
        c1_SouQuanPresenterMembersInjector, new C1_SouQuanPresenter(apiServiceProvider.get()));
  }

  public static Factory<C1_SouQuanPresenter> create(
      MembersInjector<C1_SouQuanPresenter> c1_SouQuanPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new C1_SouQuanPresenter_Factory(c1_SouQuanPresenterMembersInjector, apiServiceProvider);
  }
}

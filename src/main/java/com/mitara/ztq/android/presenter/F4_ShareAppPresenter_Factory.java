/*
 * Creates F4_ShareAppPresenter instances for Dagger. Each get call builds a new presenter from the
 * ApiService and ImageManager providers, runs the members injector on it and returns the result.
 * The static create method is a shortcut for the constructor.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class F4_ShareAppPresenter_Factory implements Factory<F4_ShareAppPresenter> {
  private final MembersInjector<F4_ShareAppPresenter> f4ShareAppPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ImageManager> imageManagerProvider;

  public F4_ShareAppPresenter_Factory(
      MembersInjector<F4_ShareAppPresenter> f4ShareAppPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<ImageManager> imageManagerProvider) {
    this.f4ShareAppPresenterMembersInjector = f4ShareAppPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.imageManagerProvider = imageManagerProvider;
  }

  @Override
  public F4_ShareAppPresenter get() {
    // The providers are asked on every call, so each presenter receives whatever instances they
    // hand out, shared or new as their scopes decide.
    return MembersInjectors.injectMembers(
        f4ShareAppPresenterMembersInjector,
        new F4_ShareAppPresenter(apiServiceProvider.get(), imageManagerProvider.get()));
  }

  public static Factory<F4_ShareAppPresenter> create(
      MembersInjector<F4_ShareAppPresenter> f4ShareAppPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<ImageManager> imageManagerProvider) {
    return new F4_ShareAppPresenter_Factory(
        f4ShareAppPresenterMembersInjector, apiServiceProvider, imageManagerProvider);
  }
}

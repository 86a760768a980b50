/*
 * Creates G1_LauncherPresenter instances for Dagger. Each get call builds a new presenter from the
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

public final class G1_LauncherPresenter_Factory implements Factory<G1_LauncherPresenter> {
  private final MembersInjector<G1_LauncherPresenter> g1LauncherPresenterMembersInjector;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ImageManager> imageManagerProvider;

  public G1_LauncherPresenter_Factory(
      MembersInjector<G1_LauncherPresenter> g1LauncherPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<ImageManager> imageManagerProvider) {
    this.g1LauncherPresenterMembersInjector = g1LauncherPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
    this.imageManagerProvider = imageManagerProvider;
  }

  @Override
  public G1_LauncherPresenter get() {
    // The providers are asked on every call, so each presenter receives whatever instances they
    // hand out, shared or new as their scopes decide.
    return MembersInjectors.injectMembers(
        g1LauncherPresenterMembersInjector,
        new G1_LauncherPresenter(apiServiceProvider.get(), imageManagerProvider.get()));
  }

  public static Factory<G1_LauncherPresenter> create(
      MembersInjector<G1_LauncherPresenter> g1LauncherPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider,
      Provider<ImageManager> imageManagerProvider) {
    return new G1_LauncherPresenter_Factory(
        g1LauncherPresenterMembersInjector, apiServiceProvider, imageManagerProvider);
  }
}

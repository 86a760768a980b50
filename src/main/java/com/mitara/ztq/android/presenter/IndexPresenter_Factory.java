/*
 * Builds IndexPresenter instances for Dagger. get asks apiServiceProvider for an ApiService,
 * passes it to the constructor, then runs the members injector on the new object and returns it.
 * Each get call makes a new presenter, and create is a static shortcut for the constructor.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IndexPresenter_Factory implements Factory<IndexPresenter> {
  private final MembersInjector<IndexPresenter> indexPresenterMembersInjector;
  private final Provider<ApiService> apiServiceProvider;

  public IndexPresenter_Factory(
      MembersInjector<IndexPresenter> indexPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    this.indexPresenterMembersInjector = indexPresenterMembersInjector;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IndexPresenter get() {
    // Construction happens before member injection, so fields set by the injector are not yet
    // available inside the IndexPresenter constructor.
    return MembersInjectors.injectMembers(
        indexPresenterMembersInjector, new IndexPresenter(apiServiceProvider.get()));
  }

  public static Factory<IndexPresenter> create(
      MembersInjector<IndexPresenter> indexPresenterMembersInjector,
      Provider<ApiService> apiServiceProvider) {
    return new IndexPresenter_Factory(indexPresenterMembersInjector, apiServiceProvider);
  }
}

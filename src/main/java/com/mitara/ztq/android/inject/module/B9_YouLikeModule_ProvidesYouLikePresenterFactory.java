/*
 * Turns B9_YouLikeModule's provides method into a Factory: each get() asks apiServiceProvider for
 * an ApiService, hands it to the module, and returns the resulting B9_YouLikePresenter after a
 * null check. Because the module builds a new presenter per call, every get() yields a distinct
 * instance.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B9_YouLike;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B9_YouLikeModule_ProvidesYouLikePresenterFactory
    implements Factory<IF_B9_YouLike.Presenter> {
  private final B9_YouLikeModule module;

  private final Provider<ApiService> apiServiceProvider;

  public B9_YouLikeModule_ProvidesYouLikePresenterFactory(
      B9_YouLikeModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_B9_YouLike.Presenter get() {
    // A null result raises NullPointerException carrying this message; the static proxy below
    // skips this check.
    return Preconditions.checkNotNull(
        module.providesYouLikePresenter(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only wraps the constructor and does not validate its arguments.
   */
  public static Factory<IF_B9_YouLike.Presenter> create(
      B9_YouLikeModule module, Provider<ApiService> apiServiceProvider) {
    return new B9_YouLikeModule_ProvidesYouLikePresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link B9_YouLikeModule#providesYouLikePresenter(ApiService)}. */
  public static IF_B9_YouLike.Presenter proxyProvidesYouLikePresenter(
      B9_YouLikeModule instance, ApiService mService) {
    return instance.providesYouLikePresenter(mService);
  }
}

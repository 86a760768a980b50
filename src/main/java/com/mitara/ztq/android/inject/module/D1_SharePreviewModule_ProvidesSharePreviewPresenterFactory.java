/*
 * Adapts D1_SharePreviewModule into a Factory for IF_D1_SharePreview.Presenter. Each get() draws
 * an ApiService and a DaoSession from the providers and hands them to
 * providesSharePreviewPresenter, which adds the goods string the module was built with; a null
 * result is rejected. Because the factory holds one module instance for its whole lifetime, every
 * presenter it yields carries the same goods string.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_D1_SharePreview;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class D1_SharePreviewModule_ProvidesSharePreviewPresenterFactory
    implements Factory<IF_D1_SharePreview.Presenter> {
  /**
   * The module carries constructor state, so the instance passed in decides which string every
   * presenter receives.
   */
  private final D1_SharePreviewModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public D1_SharePreviewModule_ProvidesSharePreviewPresenterFactory(
      D1_SharePreviewModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IF_D1_SharePreview.Presenter get() {
    // Left-to-right argument evaluation fetches the ApiService before the DaoSession.
    return Preconditions.checkNotNull(
        module.providesSharePreviewPresenter(apiServiceProvider.get(), daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_D1_SharePreview.Presenter> create(
      D1_SharePreviewModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new D1_SharePreviewModule_ProvidesSharePreviewPresenterFactory(
        module, apiServiceProvider, daoSessionProvider);
  }

  /** Proxies {@link D1_SharePreviewModule#providesSharePreviewPresenter(ApiService, DaoSession)}. */
  public static IF_D1_SharePreview.Presenter proxyProvidesSharePreviewPresenter(
      D1_SharePreviewModule instance, ApiService mService, DaoSession mSession) {
    return instance.providesSharePreviewPresenter(mService, mSession);
  }
}

/*
 * Supplies IF_C5_BrandSearch.Presenter by calling C5_BrandSearchModule with a DaoSession drawn
 * from daoSessionProvider on every get(). The returned presenter is null-checked, and because the
 * module builds one per call, each get() yields a new C5_BrandSearchPresenter. The static proxy
 * reaches the same module method with a caller-supplied session and skips the check.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_C5_BrandSearch;
import com.mitara.ztq.android.model.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class C5_BrandSearchModule_ProvidesBrandSearchPresenterFactory
    implements Factory<IF_C5_BrandSearch.Presenter> {
  private final C5_BrandSearchModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public C5_BrandSearchModule_ProvidesBrandSearchPresenterFactory(
      C5_BrandSearchModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IF_C5_BrandSearch.Presenter get() {
    // A null presenter becomes a NullPointerException carrying the message below, rather than
    // reaching the injection target.
    return Preconditions.checkNotNull(
        module.providesBrandSearchPresenter(daoSessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_C5_BrandSearch.Presenter> create(
      C5_BrandSearchModule module, Provider<DaoSession> daoSessionProvider) {
    return new C5_BrandSearchModule_ProvidesBrandSearchPresenterFactory(module, daoSessionProvider);
  }

  /** Proxies {@link C5_BrandSearchModule#providesBrandSearchPresenter(DaoSession)}. */
  public static IF_C5_BrandSearch.Presenter proxyProvidesBrandSearchPresenter(
      C5_BrandSearchModule instance, DaoSession mSession) {
    return instance.providesBrandSearchPresenter(mSession);
  }
}

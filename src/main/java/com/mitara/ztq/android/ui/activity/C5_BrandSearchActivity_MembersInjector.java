/*
 * Fills the brand search activity's mPresenter from a Provider, asking it on every injection.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_C5_BrandSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * One instance can be reused across activities because it keeps only the Provider. Every
 * injectMembers call asks that Provider again rather than caching a presenter.
 */
public final class C5_BrandSearchActivity_MembersInjector
    implements MembersInjector<C5_BrandSearchActivity> {
  private final Provider<IF_C5_BrandSearch.Presenter> mPresenterProvider;

  public C5_BrandSearchActivity_MembersInjector(
      Provider<IF_C5_BrandSearch.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<C5_BrandSearchActivity> create(
      Provider<IF_C5_BrandSearch.Presenter> mPresenterProvider) {
    return new C5_BrandSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(C5_BrandSearchActivity instance) {
    // Rejects a null activity with a NullPointerException before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static helper that writes only mPresenter. Unlike injectMembers it does not check the activity
   * for null first.
   */
  public static void injectMPresenter(
      C5_BrandSearchActivity instance, Provider<IF_C5_BrandSearch.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

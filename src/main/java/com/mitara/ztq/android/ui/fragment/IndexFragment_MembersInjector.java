/*
 * Sets IndexFragment's presenter field from a provider: injectMembers rejects a null fragment with
 * NullPointerException, then assigns whatever the provider returns.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IIndex;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
  private final Provider<IIndex.Presenter> mPresenterProvider;

  public IndexFragment_MembersInjector(Provider<IIndex.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(IndexFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<IndexFragment> create(
      Provider<IIndex.Presenter> mPresenterProvider) {
    return new IndexFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Static form of the same assignment without the null check, so a null instance fails on the
   * field write.
   */
  public static void injectMPresenter(
      IndexFragment instance, Provider<IIndex.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

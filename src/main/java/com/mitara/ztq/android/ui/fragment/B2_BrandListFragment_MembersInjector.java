/*
 * Fills the fragment's mPresenter field from a Provider held since construction; both the instance
 * method and the static method assign the value returned by get().
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_B2_BrandList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B2_BrandListFragment_MembersInjector implements MembersInjector<B2_BrandListFragment> {

  private final Provider<IF_B2_BrandList.Presenter> mPresenterProvider;

  public B2_BrandListFragment_MembersInjector(
      Provider<IF_B2_BrandList.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<B2_BrandListFragment> create(
      Provider<IF_B2_BrandList.Presenter> mPresenterProvider) {
    return new B2_BrandListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(B2_BrandListFragment instance) {
    // A null fragment is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment, with no null check on the fragment.
   */
  public static void injectMPresenter(B2_BrandListFragment instance,
      Provider<IF_B2_BrandList.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

/*
 * Fills the fragment's presenter field from a Provider. injectMembers and the static
 * injectMPresenter helper each call get() once and assign the result, so whether fragments share a
 * presenter depends only on how the provider is scoped.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_B5_Category;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B5_CategoryFragment_MembersInjector
    implements MembersInjector<B5_CategoryFragment> {
  private final Provider<IF_B5_Category.Presenter> mPresenterProvider;

  public B5_CategoryFragment_MembersInjector(
      Provider<IF_B5_Category.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(B5_CategoryFragment instance) {
    // Rejects a null target with an explicit NullPointerException instead of failing later on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<B5_CategoryFragment> create(
      Provider<IF_B5_Category.Presenter> mPresenterProvider) {
    return new B5_CategoryFragment_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(
      B5_CategoryFragment instance,
      Provider<IF_B5_Category.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

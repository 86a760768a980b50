/*
 * Sets a B7_MomentFragment's presenter from a Provider, either through an injector instance that
 * holds the provider or through a static call that takes the provider each time.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_B7_Moment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B7_MomentFragment_MembersInjector implements MembersInjector<B7_MomentFragment> {
  private final Provider<IF_B7_Moment.Presenter> mPresenterProvider;

  public B7_MomentFragment_MembersInjector(Provider<IF_B7_Moment.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<B7_MomentFragment> create(
      Provider<IF_B7_Moment.Presenter> mPresenterProvider) {
    return new B7_MomentFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(B7_MomentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again and overwrites any earlier presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Does the same assignment without the null check, so a null instance fails on the field write.
   */
  public static void injectMPresenter(
      B7_MomentFragment instance, Provider<IF_B7_Moment.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

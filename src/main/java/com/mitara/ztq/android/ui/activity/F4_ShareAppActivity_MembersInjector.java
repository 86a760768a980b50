/*
 * Sets F4_ShareAppActivity's presenter field from a Provider. Each injection call takes whatever
 * the provider returns at that moment.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_F4_ShareApp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class F4_ShareAppActivity_MembersInjector implements MembersInjector<F4_ShareAppActivity> {
  private final Provider<IF_F4_ShareApp.Presenter> mPresenterProvider;

  public F4_ShareAppActivity_MembersInjector(Provider<IF_F4_ShareApp.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<F4_ShareAppActivity> create(Provider<IF_F4_ShareApp.Presenter> mPresenterProvider) {
      return new F4_ShareAppActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(F4_ShareAppActivity instance) {
    // A null activity is refused with a NullPointerException before the field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * The static variant writes the field directly and does not check the instance for null.
   */
  public static void injectMPresenter(F4_ShareAppActivity instance, Provider<IF_F4_ShareApp.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

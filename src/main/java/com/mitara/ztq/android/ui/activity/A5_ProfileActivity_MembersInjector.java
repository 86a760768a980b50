/*
 * Fills the profile activity's presenter field from a provider. injectMembers throws on a null
 * activity and takes a value from the provider on each call. The static injectMPresenter assigns
 * the same way without that check, and create wraps the constructor.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_A5_Profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A5_ProfileActivity_MembersInjector implements MembersInjector<A5_ProfileActivity> {
  private final Provider<IF_A5_Profile.Presenter> mPresenterProvider;

  public A5_ProfileActivity_MembersInjector(
      Provider<IF_A5_Profile.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<A5_ProfileActivity> create(
      Provider<IF_A5_Profile.Presenter> mPresenterProvider) {
    return new A5_ProfileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(A5_ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's result is stored as is; the activity guards every use with a null check.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(A5_ProfileActivity instance,
      Provider<IF_A5_Profile.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

/*
 * Fills the activity's presenter field from a provider. injectMembers rejects a null activity and
 * asks the provider for a value on every call. The static injectMPresenter does the same
 * assignment without the null check. create is simply a factory for the constructor.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_A3_ForgetPassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A3_ForgetPasswordActivity_MembersInjector implements MembersInjector<A3_ForgetPasswordActivity> {
  private final Provider<IF_A3_ForgetPassword.Presenter> mPresenterProvider;

  public A3_ForgetPasswordActivity_MembersInjector(
      Provider<IF_A3_ForgetPassword.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<A3_ForgetPasswordActivity> create(
      Provider<IF_A3_ForgetPassword.Presenter> mPresenterProvider) {
    return new A3_ForgetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(A3_ForgetPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns is assigned directly; the activity later guards its use with a
    // null check.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(A3_ForgetPasswordActivity instance,
      Provider<IF_A3_ForgetPassword.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

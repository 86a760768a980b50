/*
 * Fills the nickname activity's presenter field from a Dagger provider. injectMembers throws
 * NullPointerException for a null activity before assigning provider.get(). The static
 * injectMPresenter assigns without that check.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_A8_ModifyNickName;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A8_ModifyNickNameActivity_MembersInjector implements MembersInjector<A8_ModifyNickNameActivity> {
  private final Provider<IF_A8_ModifyNickName.Presenter> mPresenterProvider;

  public A8_ModifyNickNameActivity_MembersInjector(
      Provider<IF_A8_ModifyNickName.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<A8_ModifyNickNameActivity> create(
      Provider<IF_A8_ModifyNickName.Presenter> mPresenterProvider) {
    return new A8_ModifyNickNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(A8_ModifyNickNameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because mPresenter is not private and this class shares its package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      A8_ModifyNickNameActivity instance,
      Provider<IF_A8_ModifyNickName.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

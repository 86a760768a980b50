/*
 * A Dagger member injector that fills D2_ShareEditActivity's mPresenter field from a Provider.
 * injectMembers rejects a null activity, while the static injectMPresenter makes the same
 * assignment without that check.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_D2_ShareEdit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class D2_ShareEditActivity_MembersInjector implements MembersInjector<D2_ShareEditActivity> {
  private final Provider<IF_D2_ShareEdit.Presenter> mPresenterProvider;

  public D2_ShareEditActivity_MembersInjector(
      Provider<IF_D2_ShareEdit.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<D2_ShareEditActivity> create(
      Provider<IF_D2_ShareEdit.Presenter> mPresenterProvider) {
    return new D2_ShareEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(D2_ShareEditActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether the presenter is shared depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      D2_ShareEditActivity instance, Provider<IF_D2_ShareEdit.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

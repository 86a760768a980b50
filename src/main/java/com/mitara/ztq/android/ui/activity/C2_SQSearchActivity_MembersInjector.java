/*
 * Assigns the search presenter that a Provider supplies to the activity's mPresenter field.
 * injectMembers rejects a null activity with a NullPointerException before assigning, while
 * injectMPresenter does the same assignment without that check. Each call asks the provider again,
 * so whether repeated injection yields the same presenter depends on how the provider is scoped.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_C2_SQSearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class C2_SQSearchActivity_MembersInjector
    implements MembersInjector<C2_SQSearchActivity> {
  private final Provider<IF_C2_SQSearch.Presenter> mPresenterProvider;

  public C2_SQSearchActivity_MembersInjector(
      Provider<IF_C2_SQSearch.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<C2_SQSearchActivity> create(
      Provider<IF_C2_SQSearch.Presenter> mPresenterProvider) {
    return new C2_SQSearchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(C2_SQSearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      C2_SQSearchActivity instance, Provider<IF_C2_SQSearch.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

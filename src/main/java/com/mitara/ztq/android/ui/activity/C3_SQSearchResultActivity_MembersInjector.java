/*
 * Assigns the search-result presenter that a Provider supplies to the activity's mPresenter field.
 * injectMembers throws a NullPointerException for a null activity before assigning, while
 * injectMPresenter assigns with no check. Each call asks the provider again, so repeated injection
 * may or may not reuse one presenter, depending on the provider.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_C3_SQSearchResult;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class C3_SQSearchResultActivity_MembersInjector
    implements MembersInjector<C3_SQSearchResultActivity> {
  private final Provider<IF_C3_SQSearchResult.Presenter> mPresenterProvider;

  public C3_SQSearchResultActivity_MembersInjector(
      Provider<IF_C3_SQSearchResult.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<C3_SQSearchResultActivity> create(
      Provider<IF_C3_SQSearchResult.Presenter> mPresenterProvider) {
    return new C3_SQSearchResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(C3_SQSearchResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Any presenter already held in the field is replaced.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      C3_SQSearchResultActivity instance,
      Provider<IF_C3_SQSearchResult.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

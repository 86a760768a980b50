/*
 * Fills E5_WelfareTypesFragment's presenter field from a Dagger Provider. injectMembers rejects a
 * null fragment and then asks the provider for a presenter on each call. The static helpers build
 * the injector or set the field directly.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_E5_WelfareType;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E5_WelfareTypesFragment_MembersInjector implements MembersInjector<E5_WelfareTypesFragment> {
  private final Provider<IF_E5_WelfareType.Presenter> mPresenterProvider;

  public E5_WelfareTypesFragment_MembersInjector(Provider<IF_E5_WelfareType.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(E5_WelfareTypesFragment instance) {
    // A null target fails fast here instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<E5_WelfareTypesFragment> create(Provider<IF_E5_WelfareType.Presenter> mPresenterProvider) {
      return new E5_WelfareTypesFragment_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(E5_WelfareTypesFragment instance, Provider<IF_E5_WelfareType.Presenter> mPresenterProvider) {
    // Unlike injectMembers, this path has no null check on instance.
    instance.mPresenter = mPresenterProvider.get();
  }
}

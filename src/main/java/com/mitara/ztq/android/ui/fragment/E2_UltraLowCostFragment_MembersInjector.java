/*
 * Sets the ultra-low-cost fragment's presenter field from a Provider, calling get() once for each
 * injection. injectMembers rejects a null fragment with a NullPointerException before assigning.
 * The static injectMPresenter assigns the same field without the null check. create is a factory
 * that does the same as the constructor.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_E2_UltraLowCost;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E2_UltraLowCostFragment_MembersInjector implements MembersInjector<E2_UltraLowCostFragment> {
  private final Provider<IF_E2_UltraLowCost.Presenter> mPresenterProvider;

  public E2_UltraLowCostFragment_MembersInjector(Provider<IF_E2_UltraLowCost.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<E2_UltraLowCostFragment> create(Provider<IF_E2_UltraLowCost.Presenter> mPresenterProvider) {
    return new E2_UltraLowCostFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(E2_UltraLowCostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(E2_UltraLowCostFragment instance, Provider<IF_E2_UltraLowCost.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

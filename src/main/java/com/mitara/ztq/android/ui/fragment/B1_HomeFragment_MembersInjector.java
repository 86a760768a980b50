/*
 * Fills B1_HomeFragment's mPresenter from a Provider: create wraps the provider in an injector,
 * and injectMembers rejects a null fragment before assigning provider.get(). The static
 * injectMPresenter does the same assignment without the null check.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_B1_Home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B1_HomeFragment_MembersInjector implements MembersInjector<B1_HomeFragment> {
  private final Provider<IF_B1_Home.Presenter> mPresenterProvider;

  public B1_HomeFragment_MembersInjector(Provider<IF_B1_Home.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<B1_HomeFragment> create(
      Provider<IF_B1_Home.Presenter> mPresenterProvider) {
    return new B1_HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(B1_HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so whether two fragments share a presenter depends
    // on how the provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      B1_HomeFragment instance, Provider<IF_B1_Home.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

/*
 * Fills the presenter field of an A4_MeFragment from a Dagger Provider: create wraps a provider in
 * an injector, and either injectMembers or the static injectMPresenter calls the provider's get
 * and stores the result in the fragment's mPresenter field.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_A4_Me;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A4_MeFragment_MembersInjector
    implements MembersInjector<A4_MeFragment> {
  private final Provider<IF_A4_Me.Presenter> mPresenterProvider;

  public A4_MeFragment_MembersInjector(Provider<IF_A4_Me.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<A4_MeFragment> create(Provider<IF_A4_Me.Presenter> mPresenterProvider) {
    return new A4_MeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(A4_MeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check here, so a null instance fails only when the
   * field is written.
   */
  public static void injectMPresenter(A4_MeFragment instance, Provider<IF_A4_Me.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

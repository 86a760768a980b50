/*
 * Dagger members injector for W1_WebFragment: it holds a Provider for the presenter and writes the
 * provider's value into the fragment's mPresenter field. injectMPresenter performs the same
 * assignment statically, without the null check.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_W1_Web;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class W1_WebFragment_MembersInjector implements MembersInjector<W1_WebFragment> {
  private final Provider<IF_W1_Web.Presenter> mPresenterProvider;

  public W1_WebFragment_MembersInjector(
      Provider<IF_W1_Web.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<W1_WebFragment> create(
      Provider<IF_W1_Web.Presenter> mPresenterProvider) {
    return new W1_WebFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(W1_WebFragment instance) {
    // A null fragment is rejected with NullPointerException before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      W1_WebFragment instance, Provider<IF_W1_Web.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

/*
 * Sets a B9_YouLikeFragment's presenter from a Provider, either through an injector instance that
 * holds the provider or through a static call that takes the provider each time.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_B9_YouLike;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B9_YouLikeFragment_MembersInjector implements MembersInjector<B9_YouLikeFragment> {
  private final Provider<IF_B9_YouLike.Presenter> mPresenterProvider;

  public B9_YouLikeFragment_MembersInjector(Provider<IF_B9_YouLike.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<B9_YouLikeFragment> create(
      Provider<IF_B9_YouLike.Presenter> mPresenterProvider) {
    return new B9_YouLikeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(B9_YouLikeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again and replaces any earlier presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Does the same assignment without the null check, so a null instance fails on the field write.
   */
  public static void injectMPresenter(
      B9_YouLikeFragment instance, Provider<IF_B9_YouLike.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

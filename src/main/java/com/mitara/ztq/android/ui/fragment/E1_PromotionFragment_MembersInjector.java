/*
 * Sets the fragment's presenter field from a Provider, calling get() once for each injection.
 * injectMembers rejects a null fragment with a NullPointerException. The static injectMPresenter
 * does the same assignment without that check. create is a factory that does the same as the
 * constructor.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_E1_Promotion;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E1_PromotionFragment_MembersInjector implements MembersInjector<E1_PromotionFragment> {
  private final Provider<IF_E1_Promotion.Presenter> mPresenterProvider;

  public E1_PromotionFragment_MembersInjector(Provider<IF_E1_Promotion.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<E1_PromotionFragment> create(Provider<IF_E1_Promotion.Presenter> mPresenterProvider) {
    return new E1_PromotionFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(E1_PromotionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(E1_PromotionFragment instance, Provider<IF_E1_Promotion.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

/*
 * Supplies the fragment's presenter field from a provider, through either an injector instance or
 * the static helper. Both call the provider's get on every injection.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_B2_IndexSubGoodsList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B2_IndexSubGoodsListFragment_MembersInjector implements MembersInjector<B2_IndexSubGoodsListFragment> {
  private final Provider<IF_B2_IndexSubGoodsList.Presenter> mPresenterProvider;

  public B2_IndexSubGoodsListFragment_MembersInjector(
      Provider<IF_B2_IndexSubGoodsList.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<B2_IndexSubGoodsListFragment> create(
      Provider<IF_B2_IndexSubGoodsList.Presenter> mPresenterProvider) {
    return new B2_IndexSubGoodsListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(B2_IndexSubGoodsListFragment instance) {
    // A null instance is rejected with an exception before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, but without the null check.
   */
  public static void injectMPresenter(B2_IndexSubGoodsListFragment instance,
      Provider<IF_B2_IndexSubGoodsList.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

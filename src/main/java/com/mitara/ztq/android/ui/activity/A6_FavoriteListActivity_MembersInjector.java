/*
 * Sets the favorite-list activity's presenter field from a Dagger provider. injectMembers rejects
 * a null activity, then assigns provider.get(). The static injectMPresenter makes the same
 * assignment without the null check. Whether each call yields a fresh presenter depends on the
 * provider.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_A6_FavoriteList;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class A6_FavoriteListActivity_MembersInjector implements MembersInjector<A6_FavoriteListActivity> {
  private final Provider<IF_A6_FavoriteList.Presenter> mPresenterProvider;

  public A6_FavoriteListActivity_MembersInjector(
      Provider<IF_A6_FavoriteList.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<A6_FavoriteListActivity> create(
      Provider<IF_A6_FavoriteList.Presenter> mPresenterProvider) {
    return new A6_FavoriteListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(A6_FavoriteListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because mPresenter is not private and this class shares its package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      A6_FavoriteListActivity instance, Provider<IF_A6_FavoriteList.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

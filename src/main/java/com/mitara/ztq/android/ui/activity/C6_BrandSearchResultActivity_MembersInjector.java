/*
 * A Dagger MembersInjector that sets the activity's mPresenter from a Provider. injectMembers
 * throws NullPointerException for a null activity and calls get on the provider each time it runs.
 * The static injectMPresenter makes the same assignment without the null check.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_C6_BrandSearchResult;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class C6_BrandSearchResultActivity_MembersInjector implements MembersInjector<C6_BrandSearchResultActivity> {
  private final Provider<IF_C6_BrandSearchResult.Presenter> mPresenterProvider;

  public C6_BrandSearchResultActivity_MembersInjector(Provider<IF_C6_BrandSearchResult.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<C6_BrandSearchResultActivity> create(Provider<IF_C6_BrandSearchResult.Presenter> mPresenterProvider) {
    return new C6_BrandSearchResultActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(C6_BrandSearchResultActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(C6_BrandSearchResultActivity instance, Provider<IF_C6_BrandSearchResult.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

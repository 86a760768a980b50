/*
 * Fills the category goods activity's mPresenter from a Provider, asking it on every injection.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_C4_SQCategoryGoodsList;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The injector holds no state other than the Provider, so one instance can serve any number of
 * activities. Each injection takes a fresh get() result, and whether that is a new or a shared
 * presenter depends on how the Provider is bound.
 */
public final class C4_SQCategoryGoodsListActivity_MembersInjector
    implements MembersInjector<C4_SQCategoryGoodsListActivity> {
  private final Provider<IF_C4_SQCategoryGoodsList.Presenter> mPresenterProvider;

  public C4_SQCategoryGoodsListActivity_MembersInjector(
      Provider<IF_C4_SQCategoryGoodsList.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<C4_SQCategoryGoodsListActivity> create(
      Provider<IF_C4_SQCategoryGoodsList.Presenter> mPresenterProvider) {
    return new C4_SQCategoryGoodsListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(C4_SQCategoryGoodsListActivity instance) {
    // A null activity fails here with a NullPointerException, before the Provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form for callers that hold their own Provider. It writes the same field as
   * injectMembers but does no null check of its own.
   */
  public static void injectMPresenter(
      C4_SQCategoryGoodsListActivity instance, Provider<IF_C4_SQCategoryGoodsList.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

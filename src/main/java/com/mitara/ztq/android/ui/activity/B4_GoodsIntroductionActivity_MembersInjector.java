/*
 * Supplies B4_GoodsIntroductionActivity with its presenter. The provider given at creation is
 * asked for a presenter each time injectMembers runs, and the result is written straight into the
 * activity's package-visible mPresenter field.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_B4_GoodsIntroduction;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class B4_GoodsIntroductionActivity_MembersInjector implements MembersInjector<B4_GoodsIntroductionActivity> {
  private final Provider<IF_B4_GoodsIntroduction.Presenter> mPresenterProvider;

  public B4_GoodsIntroductionActivity_MembersInjector(Provider<IF_B4_GoodsIntroduction.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<B4_GoodsIntroductionActivity> create(Provider<IF_B4_GoodsIntroduction.Presenter> mPresenterProvider) {
    return new B4_GoodsIntroductionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(B4_GoodsIntroductionActivity instance) {
    // A null activity is rejected with NullPointerException; the static injectMPresenter below
    // does the same assignment without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(B4_GoodsIntroductionActivity instance, Provider<IF_B4_GoodsIntroduction.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

/*
 * Fills the ranking activity's presenter field from a Provider, either through an instance made by
 * create or through the static helper. Each call takes a new value from the provider.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_E3_Ranking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class E4_RankingActivity_MembersInjector implements MembersInjector<E4_RankingActivity> {
  private final Provider<IF_E3_Ranking.Presenter> mPresenterProvider;

  public E4_RankingActivity_MembersInjector(
      Provider<IF_E3_Ranking.Presenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<E4_RankingActivity> create(
      Provider<IF_E3_Ranking.Presenter> mPresenterProvider) {  
    return new E4_RankingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(E4_RankingActivity instance) {  
    // Only this path checks for null; injectMPresenter writes the field directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(E4_RankingActivity instance, Provider<IF_E3_Ranking.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

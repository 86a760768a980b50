/*
 * Fills the activity's presenter field from a Provider. Each injection takes a value from
 * provider.get(), and a null activity is rejected with a NullPointerException. injectMPresenter
 * does the same assignment for a single field, without the null check.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_D1_SharePreview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class D1_SharePreviewActivity_MembersInjector implements MembersInjector<D1_SharePreviewActivity> {
  private final Provider<IF_D1_SharePreview.Presenter> mPresenterProvider;

  public D1_SharePreviewActivity_MembersInjector(
      Provider<IF_D1_SharePreview.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<D1_SharePreviewActivity> create(
      Provider<IF_D1_SharePreview.Presenter> mPresenterProvider) {
    return new D1_SharePreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(D1_SharePreviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Called from the component's inject, inside injectDependencies, after the goods-data module
    // is in place.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(D1_SharePreviewActivity instance,
      Provider<IF_D1_SharePreview.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

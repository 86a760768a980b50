/*
 * Fills the Alibc web view activity's mPresenter from a Provider, asking it on every injection.
 */
package com.mitara.ztq.android.alibc;

import com.mitara.ztq.android.contact.IF_AlibcWebView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlibcWebViewActivity_MembersInjector
    implements MembersInjector<AlibcWebViewActivity> {
  private final Provider<IF_AlibcWebView.Presenter> mPresenterProvider;

  public AlibcWebViewActivity_MembersInjector(
      Provider<IF_AlibcWebView.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlibcWebViewActivity> create(
      Provider<IF_AlibcWebView.Presenter> mPresenterProvider) {
    return new AlibcWebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlibcWebViewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      AlibcWebViewActivity instance, Provider<IF_AlibcWebView.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

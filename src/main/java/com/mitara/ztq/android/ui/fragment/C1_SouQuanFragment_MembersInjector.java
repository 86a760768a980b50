/*
 * Supplies the fragment's presenter field from a Dagger Provider; a Dagger component that injects
 * a C1_SouQuanFragment fills mPresenter this way. The field is package-visible, so it can be
 * assigned from this class.
 */
package com.mitara.ztq.android.ui.fragment;

import com.mitara.ztq.android.contact.IF_C1_SouQuan;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class C1_SouQuanFragment_MembersInjector
    implements MembersInjector<C1_SouQuanFragment> {
  private final Provider<IF_C1_SouQuan.Presenter> mPresenterProvider;

  public C1_SouQuanFragment_MembersInjector(Provider<IF_C1_SouQuan.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<C1_SouQuanFragment> create(
      Provider<IF_C1_SouQuan.Presenter> mPresenterProvider) {
    return new C1_SouQuanFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(C1_SouQuanFragment instance) {
    // A null fragment fails fast with a NullPointerException instead of failing later on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment for a single field, taking the provider directly.
   */
  public static void injectMPresenter(
      C1_SouQuanFragment instance, Provider<IF_C1_SouQuan.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

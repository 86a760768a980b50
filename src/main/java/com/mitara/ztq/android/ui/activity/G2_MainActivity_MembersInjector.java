/*
 * Dagger members injector for G2_MainActivity that writes the package-private mPresenter field
 * from a Provider. injectMembers throws NullPointerException for a null activity and then calls
 * get(). The static injectMPresenter assigns the field without that check. Each call asks the
 * provider again, so its scope decides whether the presenter is shared.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_G2_Main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class G2_MainActivity_MembersInjector implements MembersInjector<G2_MainActivity> {
  private final Provider<IF_G2_Main.Presenter> mPresenterProvider;

  public G2_MainActivity_MembersInjector(Provider<IF_G2_Main.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<G2_MainActivity> create(
      Provider<IF_G2_Main.Presenter> mPresenterProvider) {
    return new G2_MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(G2_MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      G2_MainActivity instance, Provider<IF_G2_Main.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

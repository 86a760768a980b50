/*
 * Dagger members injector for G1_LauncherActivity that assigns the package-private mPresenter
 * field from a Provider. injectMembers rejects a null activity with NullPointerException and then
 * calls get() on the provider. The static injectMPresenter does the same assignment without the
 * null check. Whether each get() returns a new presenter or a shared one depends on the provider's
 * scope.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_G1_Launcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class G1_LauncherActivity_MembersInjector
    implements MembersInjector<G1_LauncherActivity> {
  private final Provider<IF_G1_Launcher.Presenter> mPresenterProvider;

  public G1_LauncherActivity_MembersInjector(
      Provider<IF_G1_Launcher.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<G1_LauncherActivity> create(
      Provider<IF_G1_Launcher.Presenter> mPresenterProvider) {
    return new G1_LauncherActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(G1_LauncherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, which works only because the injector is in the same package
    // as the activity.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      G1_LauncherActivity instance,
      Provider<IF_G1_Launcher.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

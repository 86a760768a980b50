/*
 * Fills the @Inject presenter field of F1_SettingsActivity from a Provider, as Dagger's
 * MembersInjector contract requires.
 */
package com.mitara.ztq.android.ui.activity;

import com.mitara.ztq.android.contact.IF_F1_Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class F1_SettingsActivity_MembersInjector
  implements MembersInjector<F1_SettingsActivity> {
  private final Provider<IF_F1_Settings.Presenter> mPresenterProvider;

  public F1_SettingsActivity_MembersInjector(Provider<IF_F1_Settings.Presenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<F1_SettingsActivity> create(
      Provider<IF_F1_Settings.Presenter> mPresenterProvider) {
    return new F1_SettingsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(F1_SettingsActivity instance) {
    // Null targets fail fast with a clear message rather than a bare field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on every call, so what gets injected depends on how the
    // provider is scoped.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static form of the same assignment without the null check. The caller must pass a non-null
   * instance.
   */
  public static void injectMPresenter(
      F1_SettingsActivity instance, Provider<IF_F1_Settings.Presenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}

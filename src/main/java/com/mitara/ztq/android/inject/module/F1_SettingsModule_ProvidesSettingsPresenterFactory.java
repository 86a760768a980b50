/*
 * Serves the settings presenter to the injection graph via F1_SettingsModule: on every get() it
 * fetches an ApiService, passes it to providesSettingsPresenter and refuses a null return.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_F1_Settings;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class F1_SettingsModule_ProvidesSettingsPresenterFactory implements Factory<IF_F1_Settings.Presenter> {
  private final F1_SettingsModule module;

  /**
   * Read on each get(), so whether callers share one ApiService depends on that binding's scope,
   * not on this factory.
   */
  private final Provider<ApiService> apiServiceProvider;

  public F1_SettingsModule_ProvidesSettingsPresenterFactory(F1_SettingsModule module, Provider<ApiService> apiServiceProvider) {
    this.module = module;  
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_F1_Settings.Presenter get() {
    return Preconditions.checkNotNull(module.providesSettingsPresenter(apiServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_F1_Settings.Presenter> create(F1_SettingsModule module, Provider<ApiService> apiServiceProvider) {
    return new F1_SettingsModule_ProvidesSettingsPresenterFactory(module, apiServiceProvider);
  }

  /**
   * Static shortcut taking the module and an existing ApiService; the result is returned without
   * the null check that get() applies.
   */
  public static IF_F1_Settings.Presenter proxyProvidesSettingsPresenter(F1_SettingsModule instance, ApiService apiService) {
    return instance.providesSettingsPresenter(apiService);
  }
}

/*
 * Supplies an IF_B7_Moment.Presenter by calling the held B7_MomentModule's
 * providesCategoryPresenter with the ApiService that the provider returns at that moment. get()
 * null-checks the result, while the static proxy calls the module method directly with a
 * caller-given ApiService and no check.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_B7_Moment;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class B7_MomentModule_ProvidesCategoryPresenterFactory implements Factory<IF_B7_Moment.Presenter> {
  /**
   * The same module instance serves every get() call, so any state it holds is shared by every
   * presenter it yields.
   */
  private final B7_MomentModule module;

  private final Provider<ApiService> apiServiceProvider;

  public B7_MomentModule_ProvidesCategoryPresenterFactory(
      B7_MomentModule module,
      Provider<ApiService> apiServiceProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public IF_B7_Moment.Presenter get() {
    // Throws NullPointerException with the message below if the module returns null, so null never
    // reaches the injection site.
    return Preconditions.checkNotNull(
        module.providesCategoryPresenter(apiServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IF_B7_Moment.Presenter> create(
      B7_MomentModule module,
      Provider<ApiService> apiServiceProvider) {
    return new B7_MomentModule_ProvidesCategoryPresenterFactory(module, apiServiceProvider);
  }

  /** Proxies {@link B7_MomentModule#providesCategoryPresenter(ApiService)}. */
  public static IF_B7_Moment.Presenter proxyProvidesCategoryPresenter(
      B7_MomentModule instance,
      ApiService apiService) {
    return instance.providesCategoryPresenter(apiService);
  }
}

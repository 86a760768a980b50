/*
 * Provides the SouQuan fragment with its presenter. The Builder needs an ApplicationComponent and
 * makes a default module when none was set; build then hands the builder to a private constructor.
 * That constructor's single initialize call links a lazy ApiService provider to the module's
 * presenter factory and that factory to a members injector. inject does nothing but pass the
 * fragment to that injector.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_C1_SouQuan;
import com.mitara.ztq.android.inject.module.C1_SouQuanModule;
import com.mitara.ztq.android.inject.module.C1_SouQuanModule_ProvidesSouQuanPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.C1_SouQuanFragment;
import com.mitara.ztq.android.ui.fragment.C1_SouQuanFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds C1_SouQuanFragment's presenter from C1_SouQuanModule plus ApplicationComponent's
 * ApiService and sets it on the fragment.
 */
public final class DaggerC1_SouQuanComponent implements C1_SouQuanComponent {
  /**
   * Reads getApiService on the ApplicationComponent each time get is called instead of caching a
   * value.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_C1_SouQuan.Presenter> providesSouQuanPresenterProvider;

  private MembersInjector<C1_SouQuanFragment> c1_SouQuanFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, so the builder's ApplicationComponent is non-null by the
   * time initialize reads it.
   */
  private DaggerC1_SouQuanComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesSouQuanPresenterProvider =
        C1_SouQuanModule_ProvidesSouQuanPresenterFactory.create(
            builder.c1_SouQuanModule, getApiServiceProvider);

    // Created after the presenter provider, which is its one argument.
    this.c1_SouQuanFragmentMembersInjector =
        C1_SouQuanFragment_MembersInjector.create(providesSouQuanPresenterProvider);
  }

  @Override
  public void inject(C1_SouQuanFragment fragment) {
    // The same injector and providers serve every fragment passed here.
    c1_SouQuanFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private C1_SouQuanModule c1_SouQuanModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public C1_SouQuanComponent build() {
      // An unset module is replaced by a new one kept in the builder, so calling build again
      // reuses it.
      if (c1_SouQuanModule == null) {
        this.c1_SouQuanModule = new C1_SouQuanModule();
      }
      // A missing ApplicationComponent makes build throw IllegalStateException naming the type.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerC1_SouQuanComponent(this);
    }

    public Builder c1_SouQuanModule(C1_SouQuanModule c1_SouQuanModule) {
      // Null throws NullPointerException here instead of at build; the last value set wins.
      this.c1_SouQuanModule = Preconditions.checkNotNull(c1_SouQuanModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class ApplicationComponentApiServiceProvider implements Provider<ApiService> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentApiServiceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ApiService get() {
      // Turns a null ApiService into a NullPointerException with this message at get time, not at
      // build time.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

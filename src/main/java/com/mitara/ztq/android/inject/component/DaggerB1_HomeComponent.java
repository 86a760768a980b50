/*
 * Sets up B1_HomeFragment's presenter. The Builder takes B1_HomeModule and an
 * ApplicationComponent, and initialize links an ApiService provider to the presenter factory and
 * that factory to a members injector. inject then passes the fragment through the injector.
 * Nothing is resolved while building: the module's provides method and getApiService run only
 * during inject.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B1_Home;
import com.mitara.ztq.android.inject.module.B1_HomeModule;
import com.mitara.ztq.android.inject.module.B1_HomeModule_ProvidesB1IndexPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.B1_HomeFragment;
import com.mitara.ztq.android.ui.fragment.B1_HomeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B1_HomeFragment's presenter from B1_HomeModule plus ApplicationComponent's ApiService and
 * sets it on the fragment.
 */
public final class DaggerB1_HomeComponent implements B1_HomeComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_B1_Home.Presenter> providesB1IndexPresenterProvider;

  private MembersInjector<B1_HomeFragment> b1_HomeFragmentMembersInjector;

  private DaggerB1_HomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Defers to the app component on each get instead of storing a service. build() guarantees the
    // component is not null by this point.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesB1IndexPresenterProvider =
        B1_HomeModule_ProvidesB1IndexPresenterFactory.create(
            builder.b1_HomeModule, getApiServiceProvider);

    // The presenter factory is unscoped, so every inject call asks B1_HomeModule for a presenter
    // again; two fragments injected by one component cause two calls.
    this.b1_HomeFragmentMembersInjector =
        B1_HomeFragment_MembersInjector.create(providesB1IndexPresenterProvider);
  }

  @Override
  public void inject(B1_HomeFragment fragment) {
    b1_HomeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private B1_HomeModule b1_HomeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * An unset module is replaced with a new B1_HomeModule, but an unset ApplicationComponent
     * throws IllegalStateException naming
     * com.mitara.ztq.android.inject.component.ApplicationComponent.
     */
    public B1_HomeComponent build() {
      if (b1_HomeModule == null) {
        this.b1_HomeModule = new B1_HomeModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB1_HomeComponent(this);
    }

    public Builder b1_HomeModule(B1_HomeModule b1_HomeModule) {
      // Null throws NullPointerException, so omitting the call is the only way to get the default
      // module.
      this.b1_HomeModule = Preconditions.checkNotNull(b1_HomeModule);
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
      // A null ApiService surfaces as a NullPointerException with this message during inject, not
      // during build.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

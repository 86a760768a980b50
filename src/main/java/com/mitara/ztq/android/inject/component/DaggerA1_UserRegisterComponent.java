/*
 * Builds the user-registration injector by chaining providers. ApiService is pulled from the
 * parent ApplicationComponent and fed into the module's presenter factory, and the resulting
 * presenter provider backs the members injector that inject uses. Construction goes through
 * Builder, which must receive an ApplicationComponent before build; the module is optional and
 * defaults to a fresh instance. All wiring happens once in initialize, so each inject call reuses
 * the same provider chain.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A1_UserRegister;
import com.mitara.ztq.android.inject.module.A1_UserRegisterModule;
import com.mitara.ztq.android.inject.module.A1_UserRegisterModule_ProvidesUserRegisterPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.A1_UserRegisterActivity;
import com.mitara.ztq.android.ui.activity.A1_UserRegisterActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerA1_UserRegisterComponent implements A1_UserRegisterComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_A1_UserRegister.Presenter> providesUserRegisterPresenterProvider;

  private MembersInjector<A1_UserRegisterActivity> a1_UserRegisterActivityMembersInjector;

  private DaggerA1_UserRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the parent's getApiService so the service is looked up each time the presenter factory
    // asks for it, rather than captured now.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // No caching wrapper is applied here, so each request for a presenter goes back to the
    // module's provides method.
    this.providesUserRegisterPresenterProvider =
        A1_UserRegisterModule_ProvidesUserRegisterPresenterFactory.create(
            builder.a1_UserRegisterModule, getApiServiceProvider);

    this.a1_UserRegisterActivityMembersInjector =
        A1_UserRegisterActivity_MembersInjector.create(providesUserRegisterPresenterProvider);
  }

  @Override
  public void inject(A1_UserRegisterActivity activity) {
    a1_UserRegisterActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private A1_UserRegisterModule a1_UserRegisterModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public A1_UserRegisterComponent build() {
      // The module has a no-argument constructor, so a default is created when none was given; the
      // parent component has no default, so leaving it unset fails fast.
      if (a1_UserRegisterModule == null) {
        this.a1_UserRegisterModule = new A1_UserRegisterModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA1_UserRegisterComponent(this);
    }

    public Builder a1_UserRegisterModule(A1_UserRegisterModule a1_UserRegisterModule) {
      this.a1_UserRegisterModule = Preconditions.checkNotNull(a1_UserRegisterModule);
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
      // A null from the parent becomes an exception at lookup time instead of flowing into the
      // presenter.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Wires the login screen's injector. A provider reading ApiService from the parent
 * ApplicationComponent feeds A2_UserLoginModule's presenter factory, and that factory's provider
 * drives the members injector behind inject. A Builder must be given the parent component; the
 * module may be omitted, in which case build creates one. The provider chain is set up once in
 * initialize and shared by every later inject call.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A2_UserLogin;
import com.mitara.ztq.android.inject.module.A2_UserLoginModule;
import com.mitara.ztq.android.inject.module.A2_UserLoginModule_ProvidesUserLoginPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.A2_UserLoginActivity;
import com.mitara.ztq.android.ui.activity.A2_UserLoginActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerA2_UserLoginComponent implements A2_UserLoginComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_A2_UserLogin.Presenter> providesUserLoginPresenterProvider;

  private MembersInjector<A2_UserLoginActivity> a2_UserLoginActivityMembersInjector;

  private DaggerA2_UserLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned before the presenter provider because the factory below takes it as an argument;
    // reversing the order would pass null.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    this.providesUserLoginPresenterProvider =
        A2_UserLoginModule_ProvidesUserLoginPresenterFactory.create(
            builder.a2_UserLoginModule, getApiServiceProvider);

    // Takes the presenter provider as input, so it must be assigned last.
    this.a2_UserLoginActivityMembersInjector =
        A2_UserLoginActivity_MembersInjector.create(providesUserLoginPresenterProvider);
  }

  @Override
  public void inject(A2_UserLoginActivity activity) {
    a2_UserLoginActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private A2_UserLoginModule a2_UserLoginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Checks run at build time: a missing module is replaced by new A2_UserLoginModule(), while a
     * missing ApplicationComponent throws IllegalStateException naming that class.
     */
    public A2_UserLoginComponent build() {
      if (a2_UserLoginModule == null) {
        this.a2_UserLoginModule = new A2_UserLoginModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA2_UserLoginComponent(this);
    }

    public Builder a2_UserLoginModule(A2_UserLoginModule a2_UserLoginModule) {
      this.a2_UserLoginModule = Preconditions.checkNotNull(a2_UserLoginModule);
      return this;
    }

    /**
     * checkNotNull rejects null here, so the null check in build only triggers when this setter
     * was never called.
     */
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
      // getApiService is called on every get, so the parent decides whether the same instance
      // comes back each time.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

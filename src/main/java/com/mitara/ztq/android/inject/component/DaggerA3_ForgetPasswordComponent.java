package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A3_ForgetPassword;
import com.mitara.ztq.android.inject.module.A3_ForgetPasswordModule;
import com.mitara.ztq.android.inject.module.A3_ForgetPasswordModule_ProvidesForgetPasswordPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.A3_ForgetPasswordActivity;
import com.mitara.ztq.android.ui.activity.A3_ForgetPasswordActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds A3_ForgetPasswordActivity's presenter from A3_ForgetPasswordModule plus
 * ApplicationComponent's ApiService and sets it on the activity.
 */
public final class DaggerA3_ForgetPasswordComponent implements A3_ForgetPasswordComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_A3_ForgetPassword.Presenter> providesForgetPasswordPresenterProvider;

  private MembersInjector<A3_ForgetPasswordActivity> a3_ForgetPasswordActivityMembersInjector;

  private DaggerA3_ForgetPasswordComponent(Builder builder) {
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
    this.providesForgetPasswordPresenterProvider =
        A3_ForgetPasswordModule_ProvidesForgetPasswordPresenterFactory.create(
            builder.a3_ForgetPasswordModule, getApiServiceProvider);

    this.a3_ForgetPasswordActivityMembersInjector =
        A3_ForgetPasswordActivity_MembersInjector.create(providesForgetPasswordPresenterProvider);
  }

  @Override
  public void inject(A3_ForgetPasswordActivity activity) {
    a3_ForgetPasswordActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private A3_ForgetPasswordModule a3_ForgetPasswordModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public A3_ForgetPasswordComponent build() {
      if (a3_ForgetPasswordModule == null) {
        this.a3_ForgetPasswordModule = new A3_ForgetPasswordModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA3_ForgetPasswordComponent(this);
    }

    public Builder a3_ForgetPasswordModule(A3_ForgetPasswordModule a3_ForgetPasswordModule) {
      this.a3_ForgetPasswordModule = Preconditions.checkNotNull(a3_ForgetPasswordModule);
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
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A9_BindPhone;
import com.mitara.ztq.android.inject.module.A9_BindPhoneModule;
import com.mitara.ztq.android.inject.module.A9_BindPhoneModule_ProvidesBindPhonePresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.A9_BindPhoneActivity;
import com.mitara.ztq.android.ui.activity.A9_BindPhoneActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds A9_BindPhoneActivity's presenter from A9_BindPhoneModule plus ApplicationComponent's
 * ApiService and sets it on the activity.
 */
public final class DaggerA9_BindPhoneComponent implements A9_BindPhoneComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_A9_BindPhone.Presenter> providesBindPhonePresenterProvider;

  private MembersInjector<A9_BindPhoneActivity> a9_BindPhoneActivityMembersInjector;

  private DaggerA9_BindPhoneComponent(Builder builder) {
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
    this.providesBindPhonePresenterProvider =
        A9_BindPhoneModule_ProvidesBindPhonePresenterFactory.create(
            builder.a9_BindPhoneModule, getApiServiceProvider);

    this.a9_BindPhoneActivityMembersInjector =
        A9_BindPhoneActivity_MembersInjector.create(providesBindPhonePresenterProvider);
  }

  @Override
  public void inject(A9_BindPhoneActivity activity) {
    a9_BindPhoneActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private A9_BindPhoneModule a9_BindPhoneModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public A9_BindPhoneComponent build() {
      if (a9_BindPhoneModule == null) {
        this.a9_BindPhoneModule = new A9_BindPhoneModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA9_BindPhoneComponent(this);
    }

    public Builder a9_BindPhoneModule(A9_BindPhoneModule a9_BindPhoneModule) {
      this.a9_BindPhoneModule = Preconditions.checkNotNull(a9_BindPhoneModule);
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

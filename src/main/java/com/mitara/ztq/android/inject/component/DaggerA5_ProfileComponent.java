package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A5_Profile;
import com.mitara.ztq.android.inject.module.A5_ProfileModule;
import com.mitara.ztq.android.inject.module.A5_ProfileModule_ProvidesProfilePresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.A5_ProfileActivity;
import com.mitara.ztq.android.ui.activity.A5_ProfileActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds A5_ProfileActivity's presenter from A5_ProfileModule plus ApplicationComponent's
 * ApiService and sets it on the activity.
 */
public final class DaggerA5_ProfileComponent implements A5_ProfileComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_A5_Profile.Presenter> providesProfilePresenterProvider;

  private MembersInjector<A5_ProfileActivity> a5_ProfileActivityMembersInjector;

  private DaggerA5_ProfileComponent(Builder builder) {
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
    this.providesProfilePresenterProvider =
        A5_ProfileModule_ProvidesProfilePresenterFactory.create(
            builder.a5_ProfileModule, getApiServiceProvider);

    this.a5_ProfileActivityMembersInjector =
        A5_ProfileActivity_MembersInjector.create(providesProfilePresenterProvider);
  }

  @Override
  public void inject(A5_ProfileActivity activity) {
    a5_ProfileActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private A5_ProfileModule a5_ProfileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public A5_ProfileComponent build() {
      if (a5_ProfileModule == null) {
        this.a5_ProfileModule = new A5_ProfileModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA5_ProfileComponent(this);
    }

    public Builder a5_ProfileModule(A5_ProfileModule a5_ProfileModule) {
      this.a5_ProfileModule = Preconditions.checkNotNull(a5_ProfileModule);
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

package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A8_ModifyNickName;
import com.mitara.ztq.android.inject.module.A8_ModifyNickNameModule;
import com.mitara.ztq.android.inject.module.A8_ModifyNickNameModule_ProvidesModifyNickNamePresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.A8_ModifyNickNameActivity;
import com.mitara.ztq.android.ui.activity.A8_ModifyNickNameActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds A8_ModifyNickNameActivity's presenter from A8_ModifyNickNameModule plus
 * ApplicationComponent's ApiService and sets it on the activity.
 */
public final class DaggerA8_ModifyNickNameComponent implements A8_ModifyNickNameComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_A8_ModifyNickName.Presenter> providesModifyNickNamePresenterProvider;

  private MembersInjector<A8_ModifyNickNameActivity> a8_ModifyNickNameActivityMembersInjector;

  private DaggerA8_ModifyNickNameComponent(Builder builder) {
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
    this.providesModifyNickNamePresenterProvider =
        A8_ModifyNickNameModule_ProvidesModifyNickNamePresenterFactory.create(
            builder.a8_ModifyNickNameModule, getApiServiceProvider);

    this.a8_ModifyNickNameActivityMembersInjector =
        A8_ModifyNickNameActivity_MembersInjector.create(providesModifyNickNamePresenterProvider);
  }

  @Override
  public void inject(A8_ModifyNickNameActivity activity) {
    a8_ModifyNickNameActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private A8_ModifyNickNameModule a8_ModifyNickNameModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public A8_ModifyNickNameComponent build() {
      if (a8_ModifyNickNameModule == null) {
        this.a8_ModifyNickNameModule = new A8_ModifyNickNameModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA8_ModifyNickNameComponent(this);
    }

    public Builder a8_ModifyNickNameModule(A8_ModifyNickNameModule a8_ModifyNickNameModule) {
      this.a8_ModifyNickNameModule = Preconditions.checkNotNull(a8_ModifyNickNameModule);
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

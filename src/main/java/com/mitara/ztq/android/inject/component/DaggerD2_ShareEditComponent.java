/*
 * Connects D2_ShareEditActivity to a presenter through Dagger. builder() returns a Builder that
 * needs both the module and the ApplicationComponent; build() checks them and calls the private
 * constructor, which runs initialize. There the ApiService adapter feeds the module's presenter
 * factory, and that factory feeds a members injector, which inject uses for each activity passed
 * in. The three provider fields are set only during construction.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_D2_ShareEdit;
import com.mitara.ztq.android.inject.module.D2_ShareEditModule;
import com.mitara.ztq.android.inject.module.D2_ShareEditModule_ProvidesShareEditPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.D2_ShareEditActivity;
import com.mitara.ztq.android.ui.activity.D2_ShareEditActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds D2_ShareEditActivity's presenter from D2_ShareEditModule plus ApplicationComponent's
 * ApiService and sets it on the activity.
 */
public final class DaggerD2_ShareEditComponent implements D2_ShareEditComponent {
  /**
   * Calls the application component's getApiService() on each get() rather than caching a result.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_D2_ShareEdit.Presenter> providesShareEditPresenterProvider;

  private MembersInjector<D2_ShareEditActivity> d2_ShareEditActivityMembersInjector;

  /**
   * Only reachable from Builder.build(), after both inputs have passed the null checks.
   */
  private DaggerD2_ShareEditComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Keeps only the component reference; no service is requested until get() runs.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesShareEditPresenterProvider =
        D2_ShareEditModule_ProvidesShareEditPresenterFactory.create(
            builder.d2_ShareEditModule, getApiServiceProvider);

    this.d2_ShareEditActivityMembersInjector =
        D2_ShareEditActivity_MembersInjector.create(providesShareEditPresenterProvider);
  }

  @Override
  public void inject(D2_ShareEditActivity activity) {
    // Depends on initialize, which the private constructor always completes before any caller
    // holds the instance.
    d2_ShareEditActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private D2_ShareEditModule d2_ShareEditModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public D2_ShareEditComponent build() {
      // The module has no no-arg constructor, so it must be set, like the application component.
      if (d2_ShareEditModule == null) {
        // Checked before the application component, so when both are unset the message names the
        // module.
        throw new IllegalStateException(
            D2_ShareEditModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerD2_ShareEditComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException, and a second call overwrites the first
     * value; the Builder is returned for chaining.
     */
    public Builder d2_ShareEditModule(D2_ShareEditModule d2_ShareEditModule) {
      this.d2_ShareEditModule = Preconditions.checkNotNull(d2_ShareEditModule);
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
      // A null from getApiService() turns into a NullPointerException with this message instead of
      // reaching the presenter factory.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

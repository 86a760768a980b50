/*
 * Connects F1_SettingsActivity to a presenter through Dagger. A caller obtains a Builder with
 * builder(), must set the ApplicationComponent, may set the module, and calls build(). The private
 * constructor runs initialize, which links an ApiService adapter to the module's presenter factory
 * and that factory to a members injector; inject passes each activity to the injector.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_F1_Settings;
import com.mitara.ztq.android.inject.module.F1_SettingsModule;
import com.mitara.ztq.android.inject.module.F1_SettingsModule_ProvidesSettingsPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.F1_SettingsActivity;
import com.mitara.ztq.android.ui.activity.F1_SettingsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds F1_SettingsActivity's presenter from F1_SettingsModule plus ApplicationComponent's
 * ApiService and sets it on the activity.
 */
public final class DaggerF1_SettingsComponent implements F1_SettingsComponent {
  /**
   * Adapter over the application component; it fetches ApiService anew on each get().
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_F1_Settings.Presenter> providesSettingsPresenterProvider;

  private MembersInjector<F1_SettingsActivity> f1_SettingsActivityMembersInjector;

  private DaggerF1_SettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder's fields are read once here, so altering that Builder after build() does not
   * change this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesSettingsPresenterProvider =
        F1_SettingsModule_ProvidesSettingsPresenterFactory.create(
            builder.f1_SettingsModule, getApiServiceProvider);

    // Created after the presenter provider because it is that provider's only consumer and takes
    // it as input.
    this.f1_SettingsActivityMembersInjector =
        F1_SettingsActivity_MembersInjector.create(providesSettingsPresenterProvider);
  }

  @Override
  public void inject(F1_SettingsActivity activity) {
    f1_SettingsActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private F1_SettingsModule f1_SettingsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public F1_SettingsComponent build() {
      if (f1_SettingsModule == null) {
        // Without an explicit module, build() makes one with the no-arg constructor and writes it
        // back to the builder, so later build() calls reuse the same instance.
        this.f1_SettingsModule = new F1_SettingsModule();
      }
      if (applicationComponent == null) {
        // The application component has no default and must be set before build().
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerF1_SettingsComponent(this);
    }

    /**
     * Swaps in a caller's module; null is refused with a NullPointerException at once.
     */
    public Builder f1_SettingsModule(F1_SettingsModule f1_SettingsModule) {
      this.f1_SettingsModule = Preconditions.checkNotNull(f1_SettingsModule);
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
      // A null ApiService from the component becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

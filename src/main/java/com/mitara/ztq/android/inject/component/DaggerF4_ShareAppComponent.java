/*
 * Connects F4_ShareAppActivity to a presenter through Dagger. A caller takes a Builder from
 * builder(), sets the ApplicationComponent and optionally the module, and calls build(), which
 * runs the private constructor and thus initialize. Two adapters read ApiService and ImageManager
 * from the ApplicationComponent; the module's presenter factory takes both, and a members injector
 * takes the presenter provider, which inject then uses for each activity. All provider fields are
 * assigned once, during construction.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_F4_ShareApp;
import com.mitara.ztq.android.inject.module.F4_ShareAppModule;
import com.mitara.ztq.android.inject.module.F4_ShareAppModule_ProvidesShareAppPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.F4_ShareAppActivity;
import com.mitara.ztq.android.ui.activity.F4_ShareAppActivity_MembersInjector;
import com.mitara.ztq.android.util.ImageManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds F4_ShareAppActivity's presenter from F4_ShareAppModule plus ApplicationComponent's
 * ApiService and ImageManager and sets it on the activity.
 */
public final class DaggerF4_ShareAppComponent implements F4_ShareAppComponent {
  /**
   * Asks the application component for ApiService on each get(), holding no fetched value.
   */
  private Provider<ApiService> getApiServiceProvider;

  /**
   * Same pattern for ImageManager; both adapters share the one application component from the
   * builder.
   */
  private Provider<ImageManager> getImageManagerProvider;

  private Provider<IF_F4_ShareApp.Presenter> providesShareAppPresenterProvider;

  private MembersInjector<F4_ShareAppActivity> f4_ShareAppActivityMembersInjector;

  private DaggerF4_ShareAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Neither adapter queries the component here; they only keep its reference until get() is
    // called.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    this.getImageManagerProvider =
        new ApplicationComponentImageManagerProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesShareAppPresenterProvider =
        F4_ShareAppModule_ProvidesShareAppPresenterFactory.create(
            builder.f4_ShareAppModule, getApiServiceProvider, getImageManagerProvider);

    this.f4_ShareAppActivityMembersInjector =
        F4_ShareAppActivity_MembersInjector.create(providesShareAppPresenterProvider);
  }

  @Override
  public void inject(F4_ShareAppActivity activity) {
    f4_ShareAppActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private F4_ShareAppModule f4_ShareAppModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public F4_ShareAppComponent build() {
      if (f4_ShareAppModule == null) {
        // Example: builder().applicationComponent(c).build() uses a module made here with the
        // no-arg constructor, and the builder keeps it for any later build().
        this.f4_ShareAppModule = new F4_ShareAppModule();
      }
      if (applicationComponent == null) {
        // The application component has no default, so leaving it unset always ends here.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerF4_ShareAppComponent(this);
    }

    /**
     * Overrides the default module; null fails at once with a NullPointerException.
     */
    public Builder f4_ShareAppModule(F4_ShareAppModule f4_ShareAppModule) {
      this.f4_ShareAppModule = Preconditions.checkNotNull(f4_ShareAppModule);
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
      // Turns a null ApiService from the component into a NullPointerException with this message.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentImageManagerProvider implements Provider<ImageManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentImageManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ImageManager get() {
      // Same null rule, applied to getImageManager().
      return Preconditions.checkNotNull(
          applicationComponent.getImageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

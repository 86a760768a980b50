/*
 * Connects G1_LauncherActivity to a presenter through Dagger. Callers get a Builder from
 * builder(), must set the ApplicationComponent and may set the module; build() adds a default
 * module if none was given and runs the private constructor. initialize creates adapters for the
 * component's ApiService and ImageManager, passes both with the module to the presenter factory,
 * and gives that provider to a members injector, which inject uses for every activity passed in.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_G1_Launcher;
import com.mitara.ztq.android.inject.module.G1_LauncherModule;
import com.mitara.ztq.android.inject.module.G1_LauncherModule_ProvidesLauncherPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.G1_LauncherActivity;
import com.mitara.ztq.android.ui.activity.G1_LauncherActivity_MembersInjector;
import com.mitara.ztq.android.util.ImageManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds G1_LauncherActivity's presenter from G1_LauncherModule plus ApplicationComponent's
 * ApiService and ImageManager and sets it on the activity.
 */
public final class DaggerG1_LauncherComponent implements G1_LauncherComponent {
  /**
   * Adapter that calls getApiService() on the application component at each get().
   */
  private Provider<ApiService> getApiServiceProvider;

  /**
   * Adapter for ImageManager over the same application component reference.
   */
  private Provider<ImageManager> getImageManagerProvider;

  private Provider<IF_G1_Launcher.Presenter> providesLauncherPresenterProvider;

  private MembersInjector<G1_LauncherActivity> g1_LauncherActivityMembersInjector;

  /**
   * Private, so instances exist only through Builder.build(), after the application component has
   * passed its null check.
   */
  private DaggerG1_LauncherComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    this.getImageManagerProvider =
        new ApplicationComponentImageManagerProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesLauncherPresenterProvider =
        G1_LauncherModule_ProvidesLauncherPresenterFactory.create(
            builder.g1_LauncherModule, getApiServiceProvider, getImageManagerProvider);

    // Built last since it consumes the presenter provider made just above.
    this.g1_LauncherActivityMembersInjector =
        G1_LauncherActivity_MembersInjector.create(providesLauncherPresenterProvider);
  }

  @Override
  public void inject(G1_LauncherActivity activity) {
    g1_LauncherActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private G1_LauncherModule g1_LauncherModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public G1_LauncherComponent build() {
      if (g1_LauncherModule == null) {
        // An unset module is replaced by one from the no-arg constructor and stored in the
        // builder, so repeated build() calls share it.
        this.g1_LauncherModule = new G1_LauncherModule();
      }
      if (applicationComponent == null) {
        // Only reached when applicationComponent(...) was never called, because that setter
        // refuses null.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerG1_LauncherComponent(this);
    }

    public Builder g1_LauncherModule(G1_LauncherModule g1_LauncherModule) {
      this.g1_LauncherModule = Preconditions.checkNotNull(g1_LauncherModule);
      return this;
    }

    /**
     * Null is rejected immediately with a NullPointerException; a second call replaces the first
     * component.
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
      // A null from getApiService() becomes a NullPointerException with this message instead of
      // reaching the presenter factory.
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
      // Same null rule for getImageManager().
      return Preconditions.checkNotNull(
          applicationComponent.getImageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

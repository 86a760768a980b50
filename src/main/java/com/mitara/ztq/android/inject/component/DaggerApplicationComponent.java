/*
 * Holds the app-wide bindings. The Builder gathers four modules, initialize turns them into six
 * providers once per component, and each getter only calls get on one provider. DoubleCheck
 * caching lives in each component instance, so building a second component yields a second
 * Application, ApiService, DownloadService and ZTApp. ImageManager is assembled from the ZTApp and
 * DownloadService providers, so it depends on both being set up first.
 */
package com.mitara.ztq.android.inject.component;

import android.app.Application;

import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.inject.module.ApplicationModule;
import com.mitara.ztq.android.inject.module.ApplicationModule_ProvidesApplicationFactory;
import com.mitara.ztq.android.inject.module.ApplicationModule_ProvidesZTAppFactory;
import com.mitara.ztq.android.inject.module.DatabaseModule;
import com.mitara.ztq.android.inject.module.DatabaseModule_ProvidesDaoSessionFactory;
import com.mitara.ztq.android.inject.module.ImageManagerModule;
import com.mitara.ztq.android.inject.module.ImageManagerModule_ProvidesImageMangerFactory;
import com.mitara.ztq.android.inject.module.NetworkModule;
import com.mitara.ztq.android.inject.module.NetworkModule_ProvidesApiServiceFactory;
import com.mitara.ztq.android.inject.module.NetworkModule_ProvidesDownloadServiceFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.network.api.DownloadService;
import com.mitara.ztq.android.util.ImageManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * App-wide graph built by ZTApp. The @perApplication bindings (the app and both services) are
 * made once; DaoSession and ImageManager are unscoped and made anew on each get.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> providesApplicationProvider;

  private Provider<ApiService> providesApiServiceProvider;

  private Provider<DownloadService> providesDownloadServiceProvider;

  private Provider<DaoSession> providesDaoSessionProvider;

  private Provider<ZTApp> providesZTAppProvider;

  private Provider<ImageManager> providesImageMangerProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider keeps the factory's first result and uses double-checked locking, so
    // two threads calling getApplication for the first time still get one instance.
    this.providesApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));

    // Both network bindings come from the same NetworkModule instance but through separate cached
    // providers, so ApiService and DownloadService are each built once, independently.
    this.providesApiServiceProvider =
        DoubleCheck.provider(NetworkModule_ProvidesApiServiceFactory.create(builder.networkModule));

    this.providesDownloadServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesDownloadServiceFactory.create(builder.networkModule));

    // There is no DoubleCheck wrapper, so every getDaoSession call, including those routed through
    // child components, calls the DatabaseModule method again.
    this.providesDaoSessionProvider =
        DatabaseModule_ProvidesDaoSessionFactory.create(builder.databaseModule);

    // The ImageManager factory reads this cached ZTApp on each of its gets, so every ImageManager
    // receives the same ZTApp.
    this.providesZTAppProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesZTAppFactory.create(builder.applicationModule));

    // Order matters: the ImageManager factory needs the ZTApp and DownloadService providers.
    this.providesImageMangerProvider =
        ImageManagerModule_ProvidesImageMangerFactory.create(
            builder.imageManagerModule, providesZTAppProvider, providesDownloadServiceProvider);
  }

  @Override
  public Application getApplication() {
    return providesApplicationProvider.get();
  }

  @Override
  public ApiService getApiService() {
    return providesApiServiceProvider.get();
  }

  @Override
  public DownloadService getDownloadService() {
    // Returns the one DownloadService cached by DoubleCheck, the same one handed to each
    // ImageManager.
    return providesDownloadServiceProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {
    return providesDaoSessionProvider.get();
  }

  @Override
  public ImageManager getImageManager() {
    // For example, two calls run the ImageManagerModule method twice, yet both receive the same
    // cached ZTApp and DownloadService.
    return providesImageMangerProvider.get();
  }

  @Override
  public ZTApp getZTApplication() {
    return providesZTAppProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private ImageManagerModule imageManagerModule;

    private Builder() {}

    /**
     * Checks run in declaration order, so with nothing set the exception names ApplicationModule;
     * a missing NetworkModule is reported only once ApplicationModule is supplied.
     */
    public ApplicationComponent build() {
      // Only ImageManagerModule has a no-arg constructor; the other modules must be set.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (imageManagerModule == null) {
        this.imageManagerModule = new ImageManagerModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected at once with NullPointerException. Calling a setter twice before build
      // keeps only the last module, since initialize reads the fields just once.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder imageManagerModule(ImageManagerModule imageManagerModule) {
      this.imageManagerModule = Preconditions.checkNotNull(imageManagerModule);
      return this;
    }
  }
}

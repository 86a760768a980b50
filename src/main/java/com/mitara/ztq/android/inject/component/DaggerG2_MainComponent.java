/*
 * Wires G2_MainActivity's presenter: the Builder collects a G2_MainModule and an
 * ApplicationComponent, the private constructor runs initialize once, and inject later hands an
 * activity to the members injector built there. The providers form a chain. Two adapters pull
 * ApiService and ImageManager from the ApplicationComponent. The module factory combines them into
 * an IF_G2_Main.Presenter, and the members injector writes that presenter into the activity. The
 * two adapter providers hold no cached value and call the ApplicationComponent on every get.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_G2_Main;
import com.mitara.ztq.android.inject.module.G2_MainModule;
import com.mitara.ztq.android.inject.module.G2_MainModule_ProvidesMainPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.G2_MainActivity;
import com.mitara.ztq.android.ui.activity.G2_MainActivity_MembersInjector;
import com.mitara.ztq.android.util.ImageManager;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds G2_MainActivity's presenter from G2_MainModule plus ApplicationComponent's ApiService and
 * ImageManager and sets it on the activity.
 */
public final class DaggerG2_MainComponent implements G2_MainComponent {
  /**
   * Adapter over ApplicationComponent.getApiService, passed to the presenter factory as its first
   * dependency.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<ImageManager> getImageManagerProvider;

  /**
   * Combines the module's presenter method with the two providers above, and is read only by the
   * members injector.
   */
  private Provider<IF_G2_Main.Presenter> providesMainPresenterProvider;

  /**
   * inject delegates to this, so it must be assigned before any inject call, which initialize does
   * in the constructor.
   */
  private MembersInjector<G2_MainActivity> g2_MainActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already filled a default module
   * and checked the ApplicationComponent.
   */
  private DaggerG2_MainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The adapter constructors only store the component, so getApiService and getImageManager first
   * run when a provider's get is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    this.getImageManagerProvider =
        new ApplicationComponentImageManagerProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesMainPresenterProvider =
        G2_MainModule_ProvidesMainPresenterFactory.create(
            builder.g2_MainModule, getApiServiceProvider, getImageManagerProvider);

    // Built last because it takes the finished presenter provider; creating it earlier would pass
    // the still-null field.
    this.g2_MainActivityMembersInjector =
        G2_MainActivity_MembersInjector.create(providesMainPresenterProvider);
  }

  /**
   * Each call runs the members injector, which fetches a presenter through the provider chain and
   * sets it on the given activity.
   */
  @Override
  public void inject(G2_MainActivity activity) {
    g2_MainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two inputs; both setters reject null at once and return the builder for chaining.
   */
  public static final class Builder {
    private G2_MainModule g2_MainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public G2_MainComponent build() {
      // A missing module is not an error: a fresh G2_MainModule is made with its no-arg
      // constructor.
      if (g2_MainModule == null) {
        this.g2_MainModule = new G2_MainModule();
      }
      // Unlike the module, the ApplicationComponent has no default, so build fails with
      // IllegalStateException naming that type when it was never set.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerG2_MainComponent(this);
    }

    public Builder g2_MainModule(G2_MainModule g2_MainModule) {
      this.g2_MainModule = Preconditions.checkNotNull(g2_MainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each get asks the ApplicationComponent afresh and turns a null result into a
   * NullPointerException with the given message.
   */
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

  /**
   * Same pattern as the ApiService adapter, for ImageManager.
   */
  private static class ApplicationComponentImageManagerProvider implements Provider<ImageManager> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentImageManagerProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ImageManager get() {
      return Preconditions.checkNotNull(
          applicationComponent.getImageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Connects D1_SharePreviewActivity to a presenter through Dagger: a caller gets a Builder from
 * builder(), sets both the module and the ApplicationComponent, and calls build(). The private
 * constructor runs initialize, which chains providers so that two adapters read ApiService and
 * DaoSession from the ApplicationComponent, the module's presenter factory takes those adapters,
 * and a members injector takes the presenter provider. inject then only hands the activity to that
 * injector. Every provider field is assigned once, during construction, and only read afterwards.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_D1_SharePreview;
import com.mitara.ztq.android.inject.module.D1_SharePreviewModule;
import com.mitara.ztq.android.inject.module.D1_SharePreviewModule_ProvidesSharePreviewPresenterFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.D1_SharePreviewActivity;
import com.mitara.ztq.android.ui.activity.D1_SharePreviewActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds D1_SharePreviewActivity's presenter from D1_SharePreviewModule plus
 * ApplicationComponent's ApiService and DaoSession and sets it on the activity.
 */
public final class DaggerD1_SharePreviewComponent implements D1_SharePreviewComponent {
  /**
   * Adapter that calls the application component's getApiService() on each get() instead of
   * holding a fetched value.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<DaoSession> getDaoSessionProvider;

  /**
   * Fed only to the members injector below; it is the single path from the module to the activity.
   */
  private Provider<IF_D1_SharePreview.Presenter> providesSharePreviewPresenterProvider;

  private MembersInjector<D1_SharePreviewActivity> d1_SharePreviewActivityMembersInjector;

  /**
   * Private, so every instance comes from Builder.build(), which has already rejected an unset
   * module or application component.
   */
  private DaggerD1_SharePreviewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The builder's fields are read only here, so changing the same Builder after build() does not
   * affect this component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Nothing is fetched from the application component here; the adapter stores the reference and
    // asks only when get() is called.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    this.getDaoSessionProvider =
        new ApplicationComponentDaoSessionProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesSharePreviewPresenterProvider =
        D1_SharePreviewModule_ProvidesSharePreviewPresenterFactory.create(
            builder.d1_SharePreviewModule, getApiServiceProvider, getDaoSessionProvider);

    // Built last because it takes the finished presenter provider as its input.
    this.d1_SharePreviewActivityMembersInjector =
        D1_SharePreviewActivity_MembersInjector.create(providesSharePreviewPresenterProvider);
  }

  @Override
  public void inject(D1_SharePreviewActivity activity) {
    d1_SharePreviewActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private D1_SharePreviewModule d1_SharePreviewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public D1_SharePreviewComponent build() {
      // The module has no no-arg constructor, so it must be set, like the application component.
      if (d1_SharePreviewModule == null) {
        // Example: with only applicationComponent set, build() fails on this first check and names
        // the module class; with neither set, the module is still the one reported.
        throw new IllegalStateException(
            D1_SharePreviewModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerD1_SharePreviewComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException; a repeat call replaces the earlier module,
     * and the Builder is returned for chaining.
     */
    public Builder d1_SharePreviewModule(D1_SharePreviewModule d1_SharePreviewModule) {
      this.d1_SharePreviewModule = Preconditions.checkNotNull(d1_SharePreviewModule);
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
      // A null from getApiService() becomes a NullPointerException with this message rather than
      // reaching the presenter factory.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationComponentDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // Same null rule as the ApiService adapter, applied to getDaoSession().
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

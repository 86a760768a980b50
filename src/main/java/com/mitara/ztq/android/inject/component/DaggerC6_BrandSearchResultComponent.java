/*
 * Supplies the brand search result activity with a presenter that uses both the ApiService and the
 * DaoSession from the ApplicationComponent. The Builder demands an ApplicationComponent and makes
 * a default module when none was provided, then passes itself to a private constructor. initialize
 * wraps the ApplicationComponent in two lazy providers, hands them with the module to the
 * presenter factory, and wraps that factory in a members injector. inject forwards each activity
 * to the injector, and no state changes after construction.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_C6_BrandSearchResult;
import com.mitara.ztq.android.inject.module.C6_BrandSearchResultModule;
import com.mitara.ztq.android.inject.module.C6_BrandSearchResultModule_ProvidesBrandSearchResultPresenterFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.C6_BrandSearchResultActivity;
import com.mitara.ztq.android.ui.activity.C6_BrandSearchResultActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds C6_BrandSearchResultActivity's presenter from C6_BrandSearchResultModule plus
 * ApplicationComponent's ApiService and DaoSession and sets it on the activity.
 */
public final class DaggerC6_BrandSearchResultComponent implements C6_BrandSearchResultComponent {
  /**
   * Looks up the ApiService through the ApplicationComponent on every get.
   */
  private Provider<ApiService> getApiServiceProvider;

  /**
   * Wraps the same ApplicationComponent as the ApiService provider but calls getDaoSession, again
   * without caching.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IF_C6_BrandSearchResult.Presenter> providesBrandSearchResultPresenterProvider;

  private MembersInjector<C6_BrandSearchResultActivity> c6_BrandSearchResultActivityMembersInjector;

  /**
   * Private, so components exist only after Builder.build has checked the ApplicationComponent;
   * the builder itself is not kept.
   */
  private DaggerC6_BrandSearchResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Both service providers only capture the ApplicationComponent, so nothing is fetched from it
    // until a provider's get runs.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // The two providers can be created in either order, but both must precede the factory, which
    // takes module, ApiService, then DaoSession.
    this.getDaoSessionProvider =
        new ApplicationComponentDaoSessionProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesBrandSearchResultPresenterProvider =
        C6_BrandSearchResultModule_ProvidesBrandSearchResultPresenterFactory.create(
            builder.c6_BrandSearchResultModule, getApiServiceProvider, getDaoSessionProvider);

    // Comes last because it wraps the presenter provider.
    this.c6_BrandSearchResultActivityMembersInjector =
        C6_BrandSearchResultActivity_MembersInjector.create(providesBrandSearchResultPresenterProvider);
  }

  @Override
  public void inject(C6_BrandSearchResultActivity activity) {
    // Each activity passed in goes through the one injector built in initialize.
    c6_BrandSearchResultActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private C6_BrandSearchResultModule c6_BrandSearchResultModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public C6_BrandSearchResultComponent build() {
      // The default module is kept in the builder, so repeated build calls share it.
      if (c6_BrandSearchResultModule == null) {
        this.c6_BrandSearchResultModule = new C6_BrandSearchResultModule();
      }
      // There is no fallback for the ApplicationComponent; build throws IllegalStateException
      // naming the type, after the default module has already been stored.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerC6_BrandSearchResultComponent(this);
    }

    public Builder c6_BrandSearchResultModule(C6_BrandSearchResultModule c6_BrandSearchResultModule) {
      // A null argument throws NullPointerException right away instead of leaving the module unset
      // for build to default.
      this.c6_BrandSearchResultModule = Preconditions.checkNotNull(c6_BrandSearchResultModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is refused here as well; calling again replaces the earlier component.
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
      // A null ApiService is turned into a NullPointerException with this message when get runs.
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
      // The DaoSession gets the same check, so a null from getDaoSession also fails at get time
      // rather than during build.
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Gives the search activity a presenter built from two services of the ApplicationComponent.
 * initialize creates one provider for the ApiService and one for the DaoSession, both over the
 * same ApplicationComponent. It passes them with the module to the presenter factory and wraps
 * that factory in a members injector. inject only forwards the activity to that injector. The
 * Builder requires an ApplicationComponent and creates a default module when none was set.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_C2_SQSearch;
import com.mitara.ztq.android.inject.module.C2_SQSearchModule;
import com.mitara.ztq.android.inject.module.C2_SQSearchModule_ProvidesSQSearchPresenterFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity;
import com.mitara.ztq.android.ui.activity.C2_SQSearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds C2_SQSearchActivity's presenter from C2_SQSearchModule plus ApplicationComponent's
 * ApiService and DaoSession and sets it on the activity.
 */
public final class DaggerC2_SQSearchComponent implements C2_SQSearchComponent {
  /**
   * Asks the ApplicationComponent for the ApiService on each get; nothing is cached here.
   */
  private Provider<ApiService> getApiServiceProvider;

  /**
   * A second wrapper on the same ApplicationComponent; get calls getDaoSession anew each time.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IF_C2_SQSearch.Presenter> providesSQSearchPresenterProvider;

  private MembersInjector<C2_SQSearchActivity> c2_SQSearchActivityMembersInjector;

  /**
   * Private, so only Builder.build creates instances, after checking the ApplicationComponent.
   */
  private DaggerC2_SQSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // The two service providers do not depend on each other, but both must exist before the
    // factory, which takes them in the order module, ApiService, DaoSession.
    this.getDaoSessionProvider =
        new ApplicationComponentDaoSessionProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesSQSearchPresenterProvider =
        C2_SQSearchModule_ProvidesSQSearchPresenterFactory.create(
            builder.c2_SQSearchModule, getApiServiceProvider, getDaoSessionProvider);

    // Must follow the presenter provider, its only input.
    this.c2_SQSearchActivityMembersInjector =
        C2_SQSearchActivity_MembersInjector.create(providesSQSearchPresenterProvider);
  }

  @Override
  public void inject(C2_SQSearchActivity activity) {
    // Each activity passed in goes through the same injector and providers built in initialize.
    c2_SQSearchActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private C2_SQSearchModule c2_SQSearchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public C2_SQSearchComponent build() {
      // The default module is saved in the builder, so repeated build calls share one module
      // instance.
      if (c2_SQSearchModule == null) {
        this.c2_SQSearchModule = new C2_SQSearchModule();
      }
      // Nothing can stand in for the ApplicationComponent, so without it build throws
      // IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerC2_SQSearchComponent(this);
    }

    public Builder c2_SQSearchModule(C2_SQSearchModule c2_SQSearchModule) {
      // Null throws NullPointerException immediately; setting again replaces the earlier module.
      this.c2_SQSearchModule = Preconditions.checkNotNull(c2_SQSearchModule);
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
      // A null ApiService becomes a NullPointerException with this message when get is called.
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
      // Same check for the DaoSession: a null from getDaoSession throws NullPointerException at
      // get time, not during build.
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

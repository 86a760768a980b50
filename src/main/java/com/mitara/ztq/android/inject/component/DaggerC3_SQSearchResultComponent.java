/*
 * Supplies the search-result activity with a presenter that needs both the ApiService and the
 * DaoSession from the ApplicationComponent. build makes sure an ApplicationComponent is set, fills
 * in a default module if none was given, and passes the builder to a private constructor.
 * initialize then wraps the ApplicationComponent in two lazy providers, feeds them with the module
 * into the presenter factory, and wraps that factory in a members injector. inject simply forwards
 * each activity to that injector.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_C3_SQSearchResult;
import com.mitara.ztq.android.inject.module.C3_SQSearchResultModule;
import com.mitara.ztq.android.inject.module.C3_SQSearchResultModule_ProvidesSQSearchResultPresenterFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.C3_SQSearchResultActivity;
import com.mitara.ztq.android.ui.activity.C3_SQSearchResultActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds C3_SQSearchResultActivity's presenter from C3_SQSearchResultModule plus
 * ApplicationComponent's ApiService and DaoSession and sets it on the activity.
 */
public final class DaggerC3_SQSearchResultComponent implements C3_SQSearchResultComponent {
  /**
   * Fetches the ApiService from the ApplicationComponent anew on every get.
   */
  private Provider<ApiService> getApiServiceProvider;

  /**
   * Shares the ApplicationComponent with the ApiService provider but calls getDaoSession instead,
   * again on every get.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IF_C3_SQSearchResult.Presenter> providesSQSearchResultPresenterProvider;

  private MembersInjector<C3_SQSearchResultActivity> c3_SQSearchResultActivityMembersInjector;

  /**
   * Called only from Builder.build; initialize reads the builder's fields once and keeps no
   * reference to the builder.
   */
  private DaggerC3_SQSearchResultComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Its order relative to the ApiService provider is free, but both must be assigned before the
    // factory, which takes module, ApiService, then DaoSession.
    this.getDaoSessionProvider =
        new ApplicationComponentDaoSessionProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesSQSearchResultPresenterProvider =
        C3_SQSearchResultModule_ProvidesSQSearchResultPresenterFactory.create(
            builder.c3_SQSearchResultModule, getApiServiceProvider, getDaoSessionProvider);

    // Built last because it wraps the presenter provider.
    this.c3_SQSearchResultActivityMembersInjector =
        C3_SQSearchResultActivity_MembersInjector.create(providesSQSearchResultPresenterProvider);
  }

  @Override
  public void inject(C3_SQSearchResultActivity activity) {
    // Reuses the single injector for every activity passed in.
    c3_SQSearchResultActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private C3_SQSearchResultModule c3_SQSearchResultModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public C3_SQSearchResultComponent build() {
      // Storing the default back in the builder means a second build call reuses this module.
      if (c3_SQSearchResultModule == null) {
        this.c3_SQSearchResultModule = new C3_SQSearchResultModule();
      }
      // Missing ApplicationComponent ends build with IllegalStateException; the default module has
      // already been stored by then.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerC3_SQSearchResultComponent(this);
    }

    public Builder c3_SQSearchResultModule(C3_SQSearchResultModule c3_SQSearchResultModule) {
      // A null module throws NullPointerException here rather than falling back to the default at
      // build.
      this.c3_SQSearchResultModule = Preconditions.checkNotNull(c3_SQSearchResultModule);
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
      // Null from getApiService throws NullPointerException with this message when get runs, not
      // when the component is built.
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
      // A null DaoSession is caught the same way, at get time.
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Gives the brand search activity a presenter that depends only on the DaoSession from the
 * ApplicationComponent, not the ApiService. The Builder needs the ApplicationComponent and creates
 * a default module when none was set. The private constructor calls initialize once, which feeds a
 * lazy DaoSession provider into the module's presenter factory and wraps that factory in a members
 * injector. inject simply hands each activity to that injector.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_C5_BrandSearch;
import com.mitara.ztq.android.inject.module.C5_BrandSearchModule;
import com.mitara.ztq.android.inject.module.C5_BrandSearchModule_ProvidesBrandSearchPresenterFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.ui.activity.C5_BrandSearchActivity;
import com.mitara.ztq.android.ui.activity.C5_BrandSearchActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds C5_BrandSearchActivity's presenter from C5_BrandSearchModule plus ApplicationComponent's
 * DaoSession and sets it on the activity.
 */
public final class DaggerC5_BrandSearchComponent implements C5_BrandSearchComponent {
  /**
   * Asks the ApplicationComponent for the DaoSession on every get rather than once at build.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IF_C5_BrandSearch.Presenter> providesBrandSearchPresenterProvider;

  private MembersInjector<C5_BrandSearchActivity> c5_BrandSearchActivityMembersInjector;

  /**
   * Only Builder.build reaches this, after confirming the ApplicationComponent is set.
   */
  private DaggerC5_BrandSearchComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The only service provider here; the presenter factory receives just the module and this
    // provider.
    this.getDaoSessionProvider =
        new ApplicationComponentDaoSessionProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesBrandSearchPresenterProvider =
        C5_BrandSearchModule_ProvidesBrandSearchPresenterFactory.create(
            builder.c5_BrandSearchModule, getDaoSessionProvider);

    // Created after the presenter provider, which it wraps.
    this.c5_BrandSearchActivityMembersInjector =
        C5_BrandSearchActivity_MembersInjector.create(providesBrandSearchPresenterProvider);
  }

  @Override
  public void inject(C5_BrandSearchActivity activity) {
    // The injector and providers are built once and reused for each activity.
    c5_BrandSearchActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private C5_BrandSearchModule c5_BrandSearchModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public C5_BrandSearchComponent build() {
      // When no module was set, a new one is stored in the builder and reused by later build
      // calls.
      if (c5_BrandSearchModule == null) {
        this.c5_BrandSearchModule = new C5_BrandSearchModule();
      }
      // A missing ApplicationComponent makes build throw IllegalStateException, and no component
      // is returned.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerC5_BrandSearchComponent(this);
    }

    public Builder c5_BrandSearchModule(C5_BrandSearchModule c5_BrandSearchModule) {
      // Throws NullPointerException for null at once; the last module set is the one used.
      this.c5_BrandSearchModule = Preconditions.checkNotNull(c5_BrandSearchModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here too, so the build-time check only fires when this setter was never
      // called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class ApplicationComponentDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // Throws NullPointerException with this message if getDaoSession returns null; this happens
      // at get time, not in build.
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Prepares B3_GoodsDetailActivity's presenter from two app-level services. The Builder collects
 * B3_GoodsDetailModule and an ApplicationComponent. initialize creates ApiService and DaoSession
 * providers over that component, feeds both into the presenter factory, and wraps the factory in a
 * members injector that inject uses. No service or presenter is obtained while building; all are
 * requested during inject.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B3_GoodsDetail;
import com.mitara.ztq.android.inject.module.B3_GoodsDetailModule;
import com.mitara.ztq.android.inject.module.B3_GoodsDetailModule_ProvidesGoodsDetailExPresenterFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B3_GoodsDetailActivity's presenter from B3_GoodsDetailModule plus ApplicationComponent's
 * ApiService and DaoSession and sets it on the activity.
 */
public final class DaggerB3_GoodsDetailComponent implements B3_GoodsDetailComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IF_B3_GoodsDetail.Presenter> providesGoodsDetailExPresenterProvider;

  private MembersInjector<B3_GoodsDetailActivity> b3_GoodsDetailActivityMembersInjector;

  private DaggerB3_GoodsDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads the app component's ApiService lazily on each get; build() has already rejected a null
    // component.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Also lazy. When the app component is DaggerApplicationComponent, whose DaoSession binding is
    // unscoped, each get here makes the DatabaseModule method run again.
    this.getDaoSessionProvider =
        new ApplicationComponentDaoSessionProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesGoodsDetailExPresenterProvider =
        B3_GoodsDetailModule_ProvidesGoodsDetailExPresenterFactory.create(
            builder.b3_GoodsDetailModule, getApiServiceProvider, getDaoSessionProvider);

    // The presenter factory is unscoped, so each inject call pulls one ApiService and one
    // DaoSession and asks the module anew; injecting two activities means two DaoSession requests.
    this.b3_GoodsDetailActivityMembersInjector =
        B3_GoodsDetailActivity_MembersInjector.create(providesGoodsDetailExPresenterProvider);
  }

  @Override
  public void inject(B3_GoodsDetailActivity activity) {
    b3_GoodsDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private B3_GoodsDetailModule b3_GoodsDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Supplies a new B3_GoodsDetailModule if none was set. An unset ApplicationComponent throws
     * IllegalStateException with the message
     * com.mitara.ztq.android.inject.component.ApplicationComponent must be set.
     */
    public B3_GoodsDetailComponent build() {
      if (b3_GoodsDetailModule == null) {
        this.b3_GoodsDetailModule = new B3_GoodsDetailModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB3_GoodsDetailComponent(this);
    }

    public Builder b3_GoodsDetailModule(B3_GoodsDetailModule b3_GoodsDetailModule) {
      // Rejects null with NullPointerException, leaving omission as the only route to the default
      // module.
      this.b3_GoodsDetailModule = Preconditions.checkNotNull(b3_GoodsDetailModule);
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
      // A null ApiService fails here with NullPointerException during inject.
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
      // Same check for DaoSession: a null from getDaoSession throws NullPointerException with this
      // message, so the presenter factory never sees a null session.
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

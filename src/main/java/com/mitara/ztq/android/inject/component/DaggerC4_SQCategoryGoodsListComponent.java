/*
 * Provides the category goods list activity with its presenter, which depends on the ApiService
 * alone. The Builder gathers an optional module and a required ApplicationComponent, and build
 * uses a new default module when none was set. The private constructor runs initialize once,
 * chaining a lazy ApiService provider into the module's presenter factory and that factory into a
 * members injector. inject forwards each activity to that injector without changing any state.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_C4_SQCategoryGoodsList;
import com.mitara.ztq.android.inject.module.C4_SQCategoryGoodsListModule;
import com.mitara.ztq.android.inject.module.C4_SQCategoryGoodsListModule_ProvidesSQCategoryGoodsListPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.C4_SQCategoryGoodsListActivity;
import com.mitara.ztq.android.ui.activity.C4_SQCategoryGoodsListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds C4_SQCategoryGoodsListActivity's presenter from C4_SQCategoryGoodsListModule plus
 * ApplicationComponent's ApiService and sets it on the activity.
 */
public final class DaggerC4_SQCategoryGoodsListComponent implements C4_SQCategoryGoodsListComponent {
  /**
   * Calls getApiService on the ApplicationComponent whenever get is invoked, so the lookup is
   * deferred until injection needs it.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_C4_SQCategoryGoodsList.Presenter> providesSQCategoryGoodsListPresenterProvider;

  private MembersInjector<C4_SQCategoryGoodsListActivity> c4_SQCategoryGoodsListActivityMembersInjector;

  /**
   * Private, leaving Builder.build as the only way in, so the ApplicationComponent check always
   * runs first.
   */
  private DaggerC4_SQCategoryGoodsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesSQCategoryGoodsListPresenterProvider =
        C4_SQCategoryGoodsListModule_ProvidesSQCategoryGoodsListPresenterFactory.create(
            builder.c4_SQCategoryGoodsListModule, getApiServiceProvider);

    // Takes the presenter provider as its only input, so it is created after it.
    this.c4_SQCategoryGoodsListActivityMembersInjector =
        C4_SQCategoryGoodsListActivity_MembersInjector.create(providesSQCategoryGoodsListPresenterProvider);
  }

  @Override
  public void inject(C4_SQCategoryGoodsListActivity activity) {
    // Every activity passed here uses the same injector and provider chain.
    c4_SQCategoryGoodsListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private C4_SQCategoryGoodsListModule c4_SQCategoryGoodsListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public C4_SQCategoryGoodsListComponent build() {
      // The default module is kept in the builder, so building twice gives two components sharing
      // one module.
      if (c4_SQCategoryGoodsListModule == null) {
        this.c4_SQCategoryGoodsListModule = new C4_SQCategoryGoodsListModule();
      }
      // The ApplicationComponent cannot be defaulted; build throws IllegalStateException naming
      // its type when it is absent.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerC4_SQCategoryGoodsListComponent(this);
    }

    public Builder c4_SQCategoryGoodsListModule(C4_SQCategoryGoodsListModule c4_SQCategoryGoodsListModule) {
      // Null is rejected at once with NullPointerException rather than becoming the default module
      // later; a second call overwrites the first.
      this.c4_SQCategoryGoodsListModule = Preconditions.checkNotNull(c4_SQCategoryGoodsListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same rule for the ApplicationComponent: null fails here instead of at build.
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
      // A null ApiService becomes a NullPointerException with this message at get time, not during
      // build.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

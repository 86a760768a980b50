/*
 * Connects E1_PromotionFragment to a presenter through Dagger. A caller gets a Builder from
 * builder(), must set the ApplicationComponent, may set the module, and calls build(), whose
 * private constructor runs initialize. That method wraps the component's ApiService in an adapter,
 * passes it with the module to the presenter factory, and hands the resulting provider to a
 * members injector, which inject then uses for each fragment.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_E1_Promotion;
import com.mitara.ztq.android.inject.module.E1_PromotionModule;
import com.mitara.ztq.android.inject.module.E1_PromotionModule_ProvidesPromotionPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.E1_PromotionFragment;
import com.mitara.ztq.android.ui.fragment.E1_PromotionFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds E1_PromotionFragment's presenter from E1_PromotionModule plus ApplicationComponent's
 * ApiService and sets it on the fragment.
 */
public final class DaggerE1_PromotionComponent implements E1_PromotionComponent {
  /**
   * Adapter that asks the application component for ApiService on every get().
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_E1_Promotion.Presenter> providesPromotionPresenterProvider;

  private MembersInjector<E1_PromotionFragment> e1_PromotionFragmentMembersInjector;

  private DaggerE1_PromotionComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Stores only the component reference, so the component is not queried during construction.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesPromotionPresenterProvider =
        E1_PromotionModule_ProvidesPromotionPresenterFactory.create(
            builder.e1_PromotionModule, getApiServiceProvider);

    this.e1_PromotionFragmentMembersInjector =
        E1_PromotionFragment_MembersInjector.create(providesPromotionPresenterProvider);
  }

  @Override
  public void inject(E1_PromotionFragment fragment) {
    e1_PromotionFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private E1_PromotionModule e1_PromotionModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public E1_PromotionComponent build() {
      if (e1_PromotionModule == null) {
        // An unset module is not an error: one is made with the no-arg constructor and stored in
        // the builder, so a second build() on the same Builder reuses that same module.
        this.e1_PromotionModule = new E1_PromotionModule();
      }
      if (applicationComponent == null) {
        // Unlike the module, the application component has no default, so build() stops here if it
        // was never set.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerE1_PromotionComponent(this);
    }

    /**
     * Overrides the default module; null is rejected at once with a NullPointerException.
     */
    public Builder e1_PromotionModule(E1_PromotionModule e1_PromotionModule) {
      this.e1_PromotionModule = Preconditions.checkNotNull(e1_PromotionModule);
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
      // A null ApiService from the component becomes a NullPointerException with this message.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

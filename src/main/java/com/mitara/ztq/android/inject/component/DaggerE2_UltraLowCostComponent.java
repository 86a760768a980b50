/*
 * Connects E2_UltraLowCostFragment to a presenter through Dagger. Callers take a Builder from
 * builder(), set the ApplicationComponent and optionally the module, then call build(). The
 * private constructor runs initialize, which chains an ApiService adapter into the module's
 * presenter factory and that factory into a members injector; inject forwards each fragment to the
 * injector. Provider fields are written only during construction.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_E2_UltraLowCost;
import com.mitara.ztq.android.inject.module.E2_UltraLowCostModule;
import com.mitara.ztq.android.inject.module.E2_UltraLowCostModule_ProvidesUltraLowCostPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.E2_UltraLowCostFragment;
import com.mitara.ztq.android.ui.fragment.E2_UltraLowCostFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds E2_UltraLowCostFragment's presenter from E2_UltraLowCostModule plus
 * ApplicationComponent's ApiService and sets it on the fragment.
 */
public final class DaggerE2_UltraLowCostComponent implements E2_UltraLowCostComponent {
  /**
   * Queries the application component on each get() instead of keeping a fetched ApiService.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_E2_UltraLowCost.Presenter> providesUltraLowCostPresenterProvider;

  private MembersInjector<E2_UltraLowCostFragment> e2_UltraLowCostFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), so the application component is non-null by the time
   * initialize reads it.
   */
  private DaggerE2_UltraLowCostComponent(Builder builder) {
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
    this.providesUltraLowCostPresenterProvider =
        E2_UltraLowCostModule_ProvidesUltraLowCostPresenterFactory.create(
            builder.e2_UltraLowCostModule, getApiServiceProvider);

    // Built after the presenter provider because it takes that provider as its only input.
    this.e2_UltraLowCostFragmentMembersInjector =
        E2_UltraLowCostFragment_MembersInjector.create(providesUltraLowCostPresenterProvider);
  }

  @Override
  public void inject(E2_UltraLowCostFragment fragment) {
    e2_UltraLowCostFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private E2_UltraLowCostModule e2_UltraLowCostModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public E2_UltraLowCostComponent build() {
      if (e2_UltraLowCostModule == null) {
        // Example: builder().applicationComponent(c).build() succeeds and uses a fresh module
        // created here; that module is written back into the Builder, so another build() shares
        // it.
        this.e2_UltraLowCostModule = new E2_UltraLowCostModule();
      }
      if (applicationComponent == null) {
        // The application component has no fallback and must be set before build().
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerE2_UltraLowCostComponent(this);
    }

    /**
     * Supplies a module in place of the default; passing null throws a NullPointerException at
     * once.
     */
    public Builder e2_UltraLowCostModule(E2_UltraLowCostModule e2_UltraLowCostModule) {
      this.e2_UltraLowCostModule = Preconditions.checkNotNull(e2_UltraLowCostModule);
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
      // Turns a null ApiService from the component into a NullPointerException with this message.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Connects E5_WelfareTypesFragment to a presenter through Dagger. builder() returns a Builder that
 * needs the ApplicationComponent and accepts an optional module; build() supplies a default module
 * when none was set and runs the private constructor. initialize then wraps the component's
 * ApiService in an adapter, gives it with the module to the presenter factory, and passes that
 * provider to a members injector that inject uses per fragment.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_E5_WelfareType;
import com.mitara.ztq.android.inject.module.E5_WelfareTypesModule;
import com.mitara.ztq.android.inject.module.E5_WelfareTypesModule_ProvideWelfareTypePresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.E5_WelfareTypesFragment;
import com.mitara.ztq.android.ui.fragment.E5_WelfareTypesFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds E5_WelfareTypesFragment's presenter from E5_WelfareTypesModule plus
 * ApplicationComponent's ApiService and sets it on the fragment.
 */
public final class DaggerE5_WelfareTypesComponent implements E5_WelfareTypesComponent {
  /**
   * Calls getApiService() on the application component each time get() is invoked.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_E5_WelfareType.Presenter> provideWelfareTypePresenterProvider;

  private MembersInjector<E5_WelfareTypesFragment> e5_WelfareTypesFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after the application component has been checked for null.
   */
  private DaggerE5_WelfareTypesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // No service is fetched yet; the adapter holds just the component reference.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.provideWelfareTypePresenterProvider =
        E5_WelfareTypesModule_ProvideWelfareTypePresenterFactory.create(
            builder.e5_WelfareTypesModule, getApiServiceProvider);

    this.e5_WelfareTypesFragmentMembersInjector =
        E5_WelfareTypesFragment_MembersInjector.create(provideWelfareTypePresenterProvider);
  }

  @Override
  public void inject(E5_WelfareTypesFragment fragment) {
    e5_WelfareTypesFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private E5_WelfareTypesModule e5_WelfareTypesModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public E5_WelfareTypesComponent build() {
      if (e5_WelfareTypesModule == null) {
        // An unset module is replaced by a new one from the no-arg constructor, saved into the
        // builder; a second build() on the same Builder reuses it.
        this.e5_WelfareTypesModule = new E5_WelfareTypesModule();
      }
      if (applicationComponent == null) {
        // Reached only if applicationComponent(...) was never called, because that setter already
        // refuses null.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerE5_WelfareTypesComponent(this);
    }

    /**
     * Optional override of the default module; null throws a NullPointerException immediately.
     */
    public Builder e5_WelfareTypesModule(E5_WelfareTypesModule e5_WelfareTypesModule) {
      this.e5_WelfareTypesModule = Preconditions.checkNotNull(e5_WelfareTypesModule);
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
      // A null ApiService from the component becomes a NullPointerException carrying this message.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Supplies B2_BrandListFragment's presenter. The Builder collects B2_BrandListModule and an
 * ApplicationComponent. The constructor's single initialize call chains an ApiService provider,
 * the presenter factory and a members injector, and inject runs that chain for the given fragment.
 * The ApiService is read from the app component only when a presenter is provided, not when the
 * component is built.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B2_BrandList;
import com.mitara.ztq.android.inject.module.B2_BrandListModule;
import com.mitara.ztq.android.inject.module.B2_BrandListModule_ProvidesBrandListPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.B2_BrandListFragment;
import com.mitara.ztq.android.ui.fragment.B2_BrandListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B2_BrandListFragment's presenter from B2_BrandListModule plus ApplicationComponent's
 * ApiService and sets it on the fragment.
 */
public final class DaggerB2_BrandListComponent implements B2_BrandListComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_B2_BrandList.Presenter> providesBrandListPresenterProvider;

  private MembersInjector<B2_BrandListFragment> b2_BrandListFragmentMembersInjector;

  private DaggerB2_BrandListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Keeps a reference to the app component rather than the service itself, so a service is
    // requested at each get. The builder has already rejected a null component.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesBrandListPresenterProvider =
        B2_BrandListModule_ProvidesBrandListPresenterFactory.create(
            builder.b2_BrandListModule, getApiServiceProvider);

    // Because the presenter factory has no DoubleCheck wrapper, each injected fragment triggers
    // its own call to the module's provides method.
    this.b2_BrandListFragmentMembersInjector =
        B2_BrandListFragment_MembersInjector.create(providesBrandListPresenterProvider);
  }

  @Override
  public void inject(B2_BrandListFragment fragment) {
    b2_BrandListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private B2_BrandListModule b2_BrandListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is optional and defaults to a fresh instance. The application component is
     * required: leaving it out throws IllegalStateException with the message
     * com.mitara.ztq.android.inject.component.ApplicationComponent must be set.
     */
    public B2_BrandListComponent build() {
      if (b2_BrandListModule == null) {
        this.b2_BrandListModule = new B2_BrandListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB2_BrandListComponent(this);
    }

    public Builder b2_BrandListModule(B2_BrandListModule b2_BrandListModule) {
      // Rejects null with NullPointerException; a second call before build replaces the first
      // module.
      this.b2_BrandListModule = Preconditions.checkNotNull(b2_BrandListModule);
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
      // Turns a null from getApiService into a NullPointerException with this message at inject
      // time.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

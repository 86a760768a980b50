/*
 * Supplies the moment fragment with its presenter. A Builder collects an optional module and a
 * required ApplicationComponent, and build fills in a fresh default module if none was given. The
 * private constructor then calls initialize exactly once, which feeds an ApiService provider into
 * the module's presenter factory and that factory into a members injector. inject only forwards
 * each fragment to that injector, reusing the same providers every time.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B7_Moment;
import com.mitara.ztq.android.inject.module.B7_MomentModule;
import com.mitara.ztq.android.inject.module.B7_MomentModule_ProvidesCategoryPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.B7_MomentFragment;
import com.mitara.ztq.android.ui.fragment.B7_MomentFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B7_MomentFragment's presenter from B7_MomentModule plus ApplicationComponent's ApiService
 * and sets it on the fragment.
 */
public final class DaggerB7_MomentComponent implements B7_MomentComponent {
  /**
   * Holds only the ApplicationComponent; the ApiService itself is fetched again on each get.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_B7_Moment.Presenter> providesCategoryPresenterProvider;

  private MembersInjector<B7_MomentFragment> b7_MomentFragmentMembersInjector;

  /**
   * Only Builder.build calls this, after the ApplicationComponent check has passed.
   */
  private DaggerB7_MomentComponent(Builder builder) {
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
    this.providesCategoryPresenterProvider =
        B7_MomentModule_ProvidesCategoryPresenterFactory.create(
            builder.b7_MomentModule, getApiServiceProvider);

    // Built last because its only input is the presenter provider assigned just before.
    this.b7_MomentFragmentMembersInjector =
        B7_MomentFragment_MembersInjector.create(providesCategoryPresenterProvider);
  }

  @Override
  public void inject(B7_MomentFragment fragment) {
    // Works for any number of fragments, since nothing here changes between calls.
    b7_MomentFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private B7_MomentModule b7_MomentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public B7_MomentComponent build() {
      // Leaving the module unset is allowed; the new default is kept in the builder, so repeated
      // build calls share it.
      if (b7_MomentModule == null) {
        this.b7_MomentModule = new B7_MomentModule();
      }
      // No default exists for the ApplicationComponent, so a missing one ends build with
      // IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB7_MomentComponent(this);
    }

    public Builder b7_MomentModule(B7_MomentModule b7_MomentModule) {
      // Null throws NullPointerException at once rather than at build; calling this again
      // overwrites the earlier module.
      this.b7_MomentModule = Preconditions.checkNotNull(b7_MomentModule);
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
      // If getApiService returns null, this throws NullPointerException with the given message at
      // get time, not during build.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

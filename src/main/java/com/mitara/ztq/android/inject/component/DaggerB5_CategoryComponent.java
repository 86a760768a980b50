/*
 * Wires the category fragment to its presenter. The Builder collects an optional module and a
 * required ApplicationComponent, and build swaps in a new default module when none was set. The
 * private constructor then calls initialize once, which chains an ApiService provider into the
 * module's presenter factory and that factory into a members injector. After that, inject only
 * forwards each fragment to the injector, so the component keeps no per-fragment state.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B5_Category;
import com.mitara.ztq.android.inject.module.B5_CategoryModule;
import com.mitara.ztq.android.inject.module.B5_CategoryModule_ProvidesCategoryPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.B5_CategoryFragment;
import com.mitara.ztq.android.ui.fragment.B5_CategoryFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B5_CategoryFragment's presenter from B5_CategoryModule plus ApplicationComponent's
 * ApiService and sets it on the fragment.
 */
public final class DaggerB5_CategoryComponent implements B5_CategoryComponent {
  /**
   * Wraps the ApplicationComponent and asks it for the ApiService on every get call, not once at
   * build time.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_B5_Category.Presenter> providesCategoryPresenterProvider;

  private MembersInjector<B5_CategoryFragment> b5_CategoryFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that an
   * ApplicationComponent is set.
   */
  private DaggerB5_CategoryComponent(Builder builder) {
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
        B5_CategoryModule_ProvidesCategoryPresenterFactory.create(
            builder.b5_CategoryModule, getApiServiceProvider);

    // The injector takes the presenter provider as its input, so it must be created after that
    // provider is assigned.
    this.b5_CategoryFragmentMembersInjector =
        B5_CategoryFragment_MembersInjector.create(providesCategoryPresenterProvider);
  }

  @Override
  public void inject(B5_CategoryFragment fragment) {
    // All fields are set in the constructor, so this works on any built component; each fragment
    // gets whatever the presenter provider supplies.
    b5_CategoryFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private B5_CategoryModule b5_CategoryModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public B5_CategoryComponent build() {
      // Because the default module is stored back into the builder, a second build call reuses
      // that same module instance.
      if (b5_CategoryModule == null) {
        this.b5_CategoryModule = new B5_CategoryModule();
      }
      // The ApplicationComponent has no default; without it, build throws IllegalStateException
      // naming the type and creates no component.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB5_CategoryComponent(this);
    }

    public Builder b5_CategoryModule(B5_CategoryModule b5_CategoryModule) {
      // A null argument throws NullPointerException here rather than falling back to the default
      // module in build; a later call replaces an earlier value.
      this.b5_CategoryModule = Preconditions.checkNotNull(b5_CategoryModule);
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
      // A null from getApiService becomes a NullPointerException with this message when get is
      // called, not when build runs.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Gives the you-like fragment its presenter. Builder.build checks for an ApplicationComponent,
 * supplies a default module if needed, and passes itself to the private constructor. initialize
 * builds three linked objects once: a lazy ApiService provider, the module's presenter factory
 * over it, and a members injector over that factory. inject then hands each fragment to the
 * injector, so every injection goes through the same chain.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B9_YouLike;
import com.mitara.ztq.android.inject.module.B9_YouLikeModule;
import com.mitara.ztq.android.inject.module.B9_YouLikeModule_ProvidesYouLikePresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.B9_YouLikeFragment;
import com.mitara.ztq.android.ui.fragment.B9_YouLikeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B9_YouLikeFragment's presenter from B9_YouLikeModule plus ApplicationComponent's
 * ApiService and sets it on the fragment.
 */
public final class DaggerB9_YouLikeComponent implements B9_YouLikeComponent {
  /**
   * Captures builder.applicationComponent so the ApiService is resolved lazily, once per get call.
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_B9_YouLike.Presenter> providesYouLikePresenterProvider;

  private MembersInjector<B9_YouLikeFragment> b9_YouLikeFragmentMembersInjector;

  /**
   * After initialize the component keeps no reference to the builder, only what the providers and
   * factory captured.
   */
  private DaggerB9_YouLikeComponent(Builder builder) {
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
    this.providesYouLikePresenterProvider =
        B9_YouLikeModule_ProvidesYouLikePresenterFactory.create(
            builder.b9_YouLikeModule, getApiServiceProvider);

    // Depends on providesYouLikePresenterProvider, which must already be assigned when this runs.
    this.b9_YouLikeFragmentMembersInjector =
        B9_YouLikeFragment_MembersInjector.create(providesYouLikePresenterProvider);
  }

  @Override
  public void inject(B9_YouLikeFragment fragment) {
    // Every call reuses the injector built once in initialize, whatever fragment is passed.
    b9_YouLikeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private B9_YouLikeModule b9_YouLikeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public B9_YouLikeComponent build() {
      // The default module is stored into the builder even when the next check then throws.
      if (b9_YouLikeModule == null) {
        this.b9_YouLikeModule = new B9_YouLikeModule();
      }
      // Without an ApplicationComponent, build throws IllegalStateException and no component is
      // made.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB9_YouLikeComponent(this);
    }

    public Builder b9_YouLikeModule(B9_YouLikeModule b9_YouLikeModule) {
      // Rejects null at once with NullPointerException, so a null cannot silently turn into the
      // default module.
      this.b9_YouLikeModule = Preconditions.checkNotNull(b9_YouLikeModule);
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
      // A null ApiService surfaces as a NullPointerException with this message whenever get runs.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

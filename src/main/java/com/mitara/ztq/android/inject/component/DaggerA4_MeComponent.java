package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A4_Me;
import com.mitara.ztq.android.inject.module.A4_MeModule;
import com.mitara.ztq.android.inject.module.A4_MeModule_ProvidesMePresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.A4_MeFragment;
import com.mitara.ztq.android.ui.fragment.A4_MeFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds A4_MeFragment's presenter from A4_MeModule plus ApplicationComponent's ApiService and
 * sets it on the fragment.
 */
public final class DaggerA4_MeComponent implements A4_MeComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_A4_Me.Presenter> providesMePresenterProvider;

  private MembersInjector<A4_MeFragment> a4_MeFragmentMembersInjector;

  private DaggerA4_MeComponent(Builder builder) {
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
    this.providesMePresenterProvider =
        A4_MeModule_ProvidesMePresenterFactory.create(
            builder.a4_MeModule, getApiServiceProvider);

    this.a4_MeFragmentMembersInjector =
        A4_MeFragment_MembersInjector.create(providesMePresenterProvider);
  }

  @Override
  public void inject(A4_MeFragment fragment) {
    a4_MeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private A4_MeModule a4_MeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public A4_MeComponent build() {
      if (a4_MeModule == null) {
        this.a4_MeModule = new A4_MeModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA4_MeComponent(this);
    }

    public Builder a4_MeModule(A4_MeModule a4_MeModule) {
      this.a4_MeModule = Preconditions.checkNotNull(a4_MeModule);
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
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

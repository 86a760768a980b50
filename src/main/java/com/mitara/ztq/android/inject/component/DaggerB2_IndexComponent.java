/*
 * Gives B2_IndexFragment its presenter. The Builder takes B2_IndexModule and an
 * ApplicationComponent, and initialize links an ApiService provider, the presenter factory and a
 * members injector once per component. inject then feeds the fragment to the injector. Neither the
 * module's provides method nor getApiService runs until inject is called.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B2_Index;
import com.mitara.ztq.android.inject.module.B2_IndexModule;
import com.mitara.ztq.android.inject.module.B2_IndexModule_ProvidesIndexPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.B2_IndexFragment;
import com.mitara.ztq.android.ui.fragment.B2_IndexFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B2_IndexFragment's presenter from B2_IndexModule plus ApplicationComponent's ApiService
 * and sets it on the fragment.
 */
public final class DaggerB2_IndexComponent implements B2_IndexComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_B2_Index.Presenter> providesIndexPresenterProvider;

  private MembersInjector<B2_IndexFragment> b2_IndexFragmentMembersInjector;

  private DaggerB2_IndexComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the app component so getApiService is called per get rather than once here; build()
    // ensures the component is non-null.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesIndexPresenterProvider =
        B2_IndexModule_ProvidesIndexPresenterFactory.create(
            builder.b2_IndexModule, getApiServiceProvider);

    // The presenter factory is not cached, so injecting three fragments through one component
    // calls B2_IndexModule's provides method three times.
    this.b2_IndexFragmentMembersInjector =
        B2_IndexFragment_MembersInjector.create(providesIndexPresenterProvider);
  }

  @Override
  public void inject(B2_IndexFragment fragment) {
    b2_IndexFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private B2_IndexModule b2_IndexModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fills in a new B2_IndexModule when none was set. It then throws IllegalStateException naming
     * com.mitara.ztq.android.inject.component.ApplicationComponent if that was never set.
     */
    public B2_IndexComponent build() {
      if (b2_IndexModule == null) {
        this.b2_IndexModule = new B2_IndexModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB2_IndexComponent(this);
    }

    public Builder b2_IndexModule(B2_IndexModule b2_IndexModule) {
      // Throws NullPointerException on null, so a module can only be defaulted by not calling this
      // setter.
      this.b2_IndexModule = Preconditions.checkNotNull(b2_IndexModule);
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
      // Any null ApiService becomes a NullPointerException with this message during inject.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

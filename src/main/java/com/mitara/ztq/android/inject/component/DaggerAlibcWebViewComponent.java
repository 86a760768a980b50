/*
 * Wires AlibcWebViewActivity's presenter. The Builder collects a module and an
 * ApplicationComponent, and the private constructor runs initialize once. That chains an
 * ApiService provider, the presenter factory and a members injector, and inject hands the activity
 * to that injector. Building fetches nothing: the ApiService and presenter are only obtained when
 * inject runs, and each component instance keeps its own chain.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.alibc.AlibcWebViewActivity;
import com.mitara.ztq.android.alibc.AlibcWebViewActivity_MembersInjector;
import com.mitara.ztq.android.contact.IF_AlibcWebView;
import com.mitara.ztq.android.inject.module.AlibcWebViewModule;
import com.mitara.ztq.android.inject.module.AlibcWebViewModule_ProvidesAlibcWebViewPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds AlibcWebViewActivity's presenter from AlibcWebViewModule plus ApplicationComponent's
 * ApiService and sets it on the activity.
 */
public final class DaggerAlibcWebViewComponent implements AlibcWebViewComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_AlibcWebView.Presenter> providesAlibcWebViewPresenterProvider;

  private MembersInjector<AlibcWebViewActivity> alibcWebViewActivityMembersInjector;

  private DaggerAlibcWebViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the app component rather than reading getApiService now, so the service is requested
    // on every get. The component is non-null here because build() rejects a missing one.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesAlibcWebViewPresenterProvider =
        AlibcWebViewModule_ProvidesAlibcWebViewPresenterFactory.create(
            builder.alibcWebViewModule, getApiServiceProvider);

    // The presenter factory is not wrapped in DoubleCheck, so each inject call asks the module for
    // a presenter again; injecting two activities makes two module calls.
    this.alibcWebViewActivityMembersInjector =
        AlibcWebViewActivity_MembersInjector.create(providesAlibcWebViewPresenterProvider);
  }

  @Override
  public void inject(AlibcWebViewActivity activity) {
    alibcWebViewActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AlibcWebViewModule alibcWebViewModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * A missing module falls back to a fresh no-arg AlibcWebViewModule. A missing
     * ApplicationComponent throws IllegalStateException with the message
     * com.mitara.ztq.android.inject.component.ApplicationComponent must be set.
     */
    public AlibcWebViewComponent build() {
      if (alibcWebViewModule == null) {
        this.alibcWebViewModule = new AlibcWebViewModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlibcWebViewComponent(this);
    }

    public Builder alibcWebViewModule(AlibcWebViewModule alibcWebViewModule) {
      this.alibcWebViewModule = Preconditions.checkNotNull(alibcWebViewModule);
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
      // A null from getApiService throws NullPointerException here at inject time, not when the
      // component is built.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Wires IndexFragment's presenter with the same shape as DaggerG2_MainComponent but a single
 * dependency. The Builder supplies an IndexModule, which gets a default, and an
 * ApplicationComponent, which is required. initialize links an ApiService adapter into the
 * module's presenter factory, and that factory into the fragment's members injector. After build,
 * inject is the only entry point.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IIndex;
import com.mitara.ztq.android.inject.module.IndexModule;
import com.mitara.ztq.android.inject.module.IndexModule_ProvidesHomePresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.IndexFragment;
import com.mitara.ztq.android.ui.fragment.IndexFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds IndexFragment's presenter from IndexModule plus ApplicationComponent's ApiService and
 * sets it on the fragment.
 */
public final class DaggerIndexComponent implements IndexComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IIndex.Presenter> providesHomePresenterProvider;

  private MembersInjector<IndexFragment> indexFragmentMembersInjector;

  private DaggerIndexComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Stores the ApplicationComponent only; getApiService is called later, on each get.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesHomePresenterProvider =
        IndexModule_ProvidesHomePresenterFactory.create(
            builder.indexModule, getApiServiceProvider);

    // Needs providesHomePresenterProvider already assigned, hence it is set last.
    this.indexFragmentMembersInjector =
        IndexFragment_MembersInjector.create(providesHomePresenterProvider);
  }

  /**
   * Fetches a presenter through the provider chain and sets it on the given fragment.
   */
  @Override
  public void inject(IndexFragment fragment) {
    indexFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private IndexModule indexModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public IndexComponent build() {
      // No module given: a new IndexModule is made with its no-arg constructor.
      if (indexModule == null) {
        this.indexModule = new IndexModule();
      }
      // The ApplicationComponent has no default; build throws IllegalStateException naming its
      // type.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIndexComponent(this);
    }

    /**
     * Rejects null here, at the setter, rather than later at build time.
     */
    public Builder indexModule(IndexModule indexModule) {
      this.indexModule = Preconditions.checkNotNull(indexModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Turns a null from getApiService into a NullPointerException with a fixed message.
   */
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

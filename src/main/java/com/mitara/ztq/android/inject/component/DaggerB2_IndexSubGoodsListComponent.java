/*
 * Assembles B2_IndexSubGoodsListFragment's presenter. The Builder collects
 * B2_IndexSubGoodsListModule and an ApplicationComponent, and initialize runs once from the
 * private constructor. It chains an ApiService provider into the presenter factory and that into a
 * members injector, and inject passes the fragment through. The app component's getApiService and
 * the module's provides method run only when inject is called.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_B2_IndexSubGoodsList;
import com.mitara.ztq.android.inject.module.B2_IndexSubGoodsListModule;
import com.mitara.ztq.android.inject.module.B2_IndexSubGoodsListModule_ProvidesIndexSubGoodsListPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.fragment.B2_IndexSubGoodsListFragment;
import com.mitara.ztq.android.ui.fragment.B2_IndexSubGoodsListFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds B2_IndexSubGoodsListFragment's presenter from B2_IndexSubGoodsListModule plus
 * ApplicationComponent's ApiService and sets it on the fragment.
 */
public final class DaggerB2_IndexSubGoodsListComponent implements B2_IndexSubGoodsListComponent {
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_B2_IndexSubGoodsList.Presenter> providesIndexSubGoodsListPresenterProvider;

  private MembersInjector<B2_IndexSubGoodsListFragment> b2_IndexSubGoodsListFragmentMembersInjector;

  private DaggerB2_IndexSubGoodsListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Holds the app component, not a service, so each get asks getApiService again. build() has
    // already made sure the component is set.
    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesIndexSubGoodsListPresenterProvider =
        B2_IndexSubGoodsListModule_ProvidesIndexSubGoodsListPresenterFactory.create(
            builder.b2_IndexSubGoodsListModule, getApiServiceProvider);

    // With no DoubleCheck around the factory, every inject call produces a fresh call to the
    // module's provides method, for instance two calls for two fragments.
    this.b2_IndexSubGoodsListFragmentMembersInjector =
        B2_IndexSubGoodsListFragment_MembersInjector.create(providesIndexSubGoodsListPresenterProvider);
  }

  @Override
  public void inject(B2_IndexSubGoodsListFragment fragment) {
    b2_IndexSubGoodsListFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private B2_IndexSubGoodsListModule b2_IndexSubGoodsListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is defaulted to a new no-arg instance when absent. The application component has
     * no default, so its absence throws IllegalStateException with the message
     * com.mitara.ztq.android.inject.component.ApplicationComponent must be set.
     */
    public B2_IndexSubGoodsListComponent build() {
      if (b2_IndexSubGoodsListModule == null) {
        this.b2_IndexSubGoodsListModule = new B2_IndexSubGoodsListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerB2_IndexSubGoodsListComponent(this);
    }

    public Builder b2_IndexSubGoodsListModule(B2_IndexSubGoodsListModule b2_IndexSubGoodsListModule) {
      // Null throws NullPointerException immediately; calling again before build overwrites the
      // earlier module.
      this.b2_IndexSubGoodsListModule = Preconditions.checkNotNull(b2_IndexSubGoodsListModule);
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
      // Converts a null service from the app component into a NullPointerException carrying this
      // message, raised during inject.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Connects E4_RankingActivity to a presenter through Dagger. A Builder from builder() must receive
 * the ApplicationComponent and may receive the module; build() fills in a default module if needed
 * and calls the private constructor, which runs initialize. initialize chains an ApiService
 * adapter into the module's presenter factory and that factory into a members injector, which
 * inject uses for each activity.
 */
package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_E3_Ranking;
import com.mitara.ztq.android.inject.module.E3_RankingModule;
import com.mitara.ztq.android.inject.module.E3_RankingModule_ProvidesRankingPresenterFactory;
import com.mitara.ztq.android.network.api.ApiService;
import com.mitara.ztq.android.ui.activity.E4_RankingActivity;
import com.mitara.ztq.android.ui.activity.E4_RankingActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds E4_RankingActivity's presenter from E3_RankingModule plus ApplicationComponent's
 * ApiService and sets it on the activity.
 */
public final class DaggerE3_RankingComponent implements E3_RankingComponent {
  /**
   * Adapter asking the application component for ApiService on every get().
   */
  private Provider<ApiService> getApiServiceProvider;

  private Provider<IF_E3_Ranking.Presenter> providesRankingPresenterProvider;

  private MembersInjector<E4_RankingActivity> e4_RankingActivityMembersInjector;

  private DaggerE3_RankingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads the builder's two fields once; later changes to that Builder do not reach this
   * component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider =
        new ApplicationComponentApiServiceProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesRankingPresenterProvider =
        E3_RankingModule_ProvidesRankingPresenterFactory.create(
            builder.e3_RankingModule, getApiServiceProvider);

    this.e4_RankingActivityMembersInjector =
        E4_RankingActivity_MembersInjector.create(providesRankingPresenterProvider);
  }

  @Override
  public void inject(E4_RankingActivity activity) {
    // Relies on initialize, which the private constructor always runs first.
    e4_RankingActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private E3_RankingModule e3_RankingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public E3_RankingComponent build() {
      if (e3_RankingModule == null) {
        // With no module set, one is created with its no-arg constructor and kept in the builder,
        // so repeated build() calls share it.
        this.e3_RankingModule = new E3_RankingModule();
      }
      if (applicationComponent == null) {
        // Thrown only when applicationComponent(...) was never called, since that setter already
        // refuses null.
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerE3_RankingComponent(this);
    }

    /**
     * Replaces the default module; null fails at once with a NullPointerException.
     */
    public Builder e3_RankingModule(E3_RankingModule e3_RankingModule) {
      this.e3_RankingModule = Preconditions.checkNotNull(e3_RankingModule);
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
      // A null ApiService from the component is turned into a NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          applicationComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

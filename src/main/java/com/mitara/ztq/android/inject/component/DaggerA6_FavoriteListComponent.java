package com.mitara.ztq.android.inject.component;

import com.mitara.ztq.android.contact.IF_A6_FavoriteList;
import com.mitara.ztq.android.inject.module.A6_FavoriteListModule;
import com.mitara.ztq.android.inject.module.A6_FavoriteListModule_ProvidesFavoriteListPresenterFactory;
import com.mitara.ztq.android.model.DaoSession;
import com.mitara.ztq.android.ui.activity.A6_FavoriteListActivity;
import com.mitara.ztq.android.ui.activity.A6_FavoriteListActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds A6_FavoriteListActivity's presenter from A6_FavoriteListModule plus
 * ApplicationComponent's DaoSession and sets it on the activity.
 */
public final class DaggerA6_FavoriteListComponent implements A6_FavoriteListComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<IF_A6_FavoriteList.Presenter> providesFavoriteListPresenterProvider;

  private MembersInjector<A6_FavoriteListActivity> a6_FavoriteListActivityMembersInjector;

  private DaggerA6_FavoriteListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getDaoSessionProvider =
        new ApplicationComponentDaoSessionProvider(builder.applicationComponent);

    // Order matters: the presenter factory needs the providers assigned just above.
    this.providesFavoriteListPresenterProvider =
        A6_FavoriteListModule_ProvidesFavoriteListPresenterFactory.create(
            builder.a6_FavoriteListModule, getDaoSessionProvider);

    this.a6_FavoriteListActivityMembersInjector =
        A6_FavoriteListActivity_MembersInjector.create(providesFavoriteListPresenterProvider);
  }

  @Override
  public void inject(A6_FavoriteListActivity activity) {
    a6_FavoriteListActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private A6_FavoriteListModule a6_FavoriteListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public A6_FavoriteListComponent build() {
      if (a6_FavoriteListModule == null) {
        this.a6_FavoriteListModule = new A6_FavoriteListModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerA6_FavoriteListComponent(this);
    }

    public Builder a6_FavoriteListModule(A6_FavoriteListModule a6_FavoriteListModule) {
      this.a6_FavoriteListModule = Preconditions.checkNotNull(a6_FavoriteListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  private static class ApplicationComponentDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

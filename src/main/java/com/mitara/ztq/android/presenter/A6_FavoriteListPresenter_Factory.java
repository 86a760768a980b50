/*
 * Creates A6_FavoriteListPresenter instances for Dagger: get() takes a DaoSession from the
 * provider, builds the presenter with it, then passes it to the members injector. The static
 * create method wraps the two inputs in a new factory.
 */
package com.mitara.ztq.android.presenter;

import com.mitara.ztq.android.model.DaoSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class A6_FavoriteListPresenter_Factory implements Factory<A6_FavoriteListPresenter> {
  private final MembersInjector<A6_FavoriteListPresenter> membersInjector;
  private final Provider<DaoSession> daoSessionProvider;

  public A6_FavoriteListPresenter_Factory(
      MembersInjector<A6_FavoriteListPresenter> membersInjector,
      Provider<DaoSession> daoSessionProvider) {
    this.membersInjector = membersInjector;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public A6_FavoriteListPresenter get() {
    // The provider is asked on every get(), and a new presenter is built on each call.
    return MembersInjectors.injectMembers(
        membersInjector, new A6_FavoriteListPresenter(daoSessionProvider.get()));
  }

  public static Factory<A6_FavoriteListPresenter> create(
      MembersInjector<A6_FavoriteListPresenter> membersInjector,
      Provider<DaoSession> daoSessionProvider) {
    return new A6_FavoriteListPresenter_Factory(membersInjector, daoSessionProvider);
  }
}

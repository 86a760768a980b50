/*
 * Wraps A6_FavoriteListModule's provider method as a Dagger Factory. get() pulls a DaoSession from
 * the stored provider and passes it to the module, create() builds the factory from a module and
 * provider, and the static proxy calls the provider method directly with a DaoSession already in
 * hand.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.contact.IF_A6_FavoriteList;
import com.mitara.ztq.android.model.DaoSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class A6_FavoriteListModule_ProvidesFavoriteListPresenterFactory implements Factory<IF_A6_FavoriteList.Presenter> {
  private final A6_FavoriteListModule module;
  private final Provider<DaoSession> daoSessionProvider;
  
  public A6_FavoriteListModule_ProvidesFavoriteListPresenterFactory(A6_FavoriteListModule module, Provider<DaoSession> daoSessionProvider) {  
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IF_A6_FavoriteList.Presenter get() {  
    IF_A6_FavoriteList.Presenter provided = module.providesFavoriteListPresenter(daoSessionProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IF_A6_FavoriteList.Presenter> create(A6_FavoriteListModule module, Provider<DaoSession> daoSessionProvider) {  
    return new A6_FavoriteListModule_ProvidesFavoriteListPresenterFactory(module, daoSessionProvider);
  }

  public static IF_A6_FavoriteList.Presenter proxyProvidesFavoriteListPresenter(A6_FavoriteListModule instance, DaoSession daoSession) {  
    return instance.providesFavoriteListPresenter(daoSession);
  }
}

/*
 * Adapts DatabaseModule to the Factory interface: each get() calls providesDaoSession and throws a
 * NullPointerException with the given message if the module returns null.
 */
package com.mitara.ztq.android.inject.module;

import com.mitara.ztq.android.model.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvidesDaoSessionFactory
    implements Factory<DaoSession> {
  private final DatabaseModule module;

  public DatabaseModule_ProvidesDaoSessionFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DaoSession get() {
    // So every get() yields a new session over the DaoMaster the module already holds.
    return Preconditions.checkNotNull(module.providesDaoSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(DatabaseModule module) {
    return new DatabaseModule_ProvidesDaoSessionFactory(module);
  }
}

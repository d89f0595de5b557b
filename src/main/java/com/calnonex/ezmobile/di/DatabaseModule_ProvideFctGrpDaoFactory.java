/*
 * Dagger factory for FctGrpDao. Each get call takes the current AppDatabase from its provider and
 * asks DatabaseModule.provideFctGrpDao for the DAO. create and the static provideFctGrpDao give
 * the same result without holding state beyond the two fields.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.FctGrpDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFctGrpDaoFactory implements Factory<FctGrpDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideFctGrpDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FctGrpDao get() {
    return provideFctGrpDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideFctGrpDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFctGrpDaoFactory(module, databaseProvider);
  }

  /**
   * A null return from the module is turned into an exception by checkNotNullFromProvides, so
   * injection fails immediately.
   */
  public static FctGrpDao provideFctGrpDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideFctGrpDao(database));
  }
}

/*
 * Dagger factory for FctGrpSortDao. get fetches an AppDatabase from the provider on each call and
 * passes it to DatabaseModule.provideFctGrpSortDao. The static create wraps the module and
 * provider in a new factory, and provideFctGrpSortDao performs the provision directly.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.FctGrpSortDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFctGrpSortDaoFactory implements Factory<FctGrpSortDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideFctGrpSortDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FctGrpSortDao get() {
    return provideFctGrpSortDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideFctGrpSortDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFctGrpSortDaoFactory(module, databaseProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws if the module returns null
   * instead of a DAO.
   */
  public static FctGrpSortDao provideFctGrpSortDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideFctGrpSortDao(database));
  }
}

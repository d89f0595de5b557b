/*
 * Dagger factory for EtDataDao. get resolves the AppDatabase provider on each call and hands the
 * database to DatabaseModule.provideEtDataDao. The static create and provideEtDataDao allow
 * building the factory or calling the module without one.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.EtDataDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideEtDataDaoFactory implements Factory<EtDataDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideEtDataDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EtDataDao get() {
    return provideEtDataDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideEtDataDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideEtDataDaoFactory(module, databaseProvider);
  }

  /**
   * The module's result is checked with checkNotNullFromProvides, which throws on null rather than
   * letting a null DAO be injected.
   */
  public static EtDataDao provideEtDataDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideEtDataDao(database));
  }
}

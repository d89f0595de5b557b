/*
 * Dagger factory that yields a CompanyDao. Each get call takes an AppDatabase from the provider
 * and passes it to DatabaseModule.provideCompanyDao. The static create builds the factory, and the
 * static provideCompanyDao runs the provision directly.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.CompanyDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCompanyDaoFactory implements Factory<CompanyDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideCompanyDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CompanyDao get() {
    return provideCompanyDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideCompanyDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCompanyDaoFactory(module, databaseProvider);
  }

  /**
   * checkNotNullFromProvides throws if the module method returns null, so a missing DAO fails at
   * injection time instead of at first use.
   */
  public static CompanyDao provideCompanyDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyDao(database));
  }
}

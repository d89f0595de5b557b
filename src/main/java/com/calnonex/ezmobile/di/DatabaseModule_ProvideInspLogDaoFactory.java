/*
 * Dagger factory for InspLogDao. Each get call fetches an AppDatabase from the provider and passes
 * it to DatabaseModule.provideInspLogDao. The static create wraps the module and provider in a new
 * factory, and provideInspLogDao runs the provision directly.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.InspLogDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideInspLogDaoFactory implements Factory<InspLogDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideInspLogDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InspLogDao get() {
    return provideInspLogDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideInspLogDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideInspLogDaoFactory(module, databaseProvider);
  }

  /**
   * checkNotNullFromProvides throws when the module returns null, so a null InspLogDao is never
   * injected.
   */
  public static InspLogDao provideInspLogDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideInspLogDao(database));
  }
}

/*
 * Dagger factory for FormUIDao. Each get call resolves the AppDatabase provider and hands the
 * database to DatabaseModule.provideFormUIDao. The static create and provideFormUIDao let callers
 * build the factory or run the provision without it.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.FormUIDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFormUIDaoFactory implements Factory<FormUIDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideFormUIDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FormUIDao get() {
    return provideFormUIDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideFormUIDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFormUIDaoFactory(module, databaseProvider);
  }

  /**
   * checkNotNullFromProvides throws when the module yields null, so a null DAO never reaches the
   * component that asked for it.
   */
  public static FormUIDao provideFormUIDao(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideFormUIDao(database));
  }
}

/*
 * Supplies a UserLocationDao by passing the AppDatabase from the database provider to the
 * DatabaseModule's provideUserLocation method. The static provide method does the work, and get
 * calls it with a fresh provider lookup each time.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.UserLocationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideUserLocationFactory implements Factory<UserLocationDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideUserLocationFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserLocationDao get() {
    // The database is fetched at call time, not at construction, so no database lookup happens
    // until the first get.
    return provideUserLocation(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideUserLocationFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideUserLocationFactory(module, databaseProvider);
  }

  public static UserLocationDao provideUserLocation(DatabaseModule instance, AppDatabase database) {
    // A null return from the module method makes this throw instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserLocation(database));
  }
}

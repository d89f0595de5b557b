/*
 * Dagger factory that supplies an InspLogCCDao through the module method provideInspLogCCEntity.
 * get resolves the AppDatabase provider on each call and passes the database in. The static create
 * and provideInspLogCCEntity keep this same naming and give the same result without a factory
 * instance.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.dao.InspLogCCDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideInspLogCCEntityFactory implements Factory<InspLogCCDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideInspLogCCEntityFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InspLogCCDao get() {
    return provideInspLogCCEntity(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideInspLogCCEntityFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideInspLogCCEntityFactory(module, databaseProvider);
  }

  /**
   * The returned InspLogCCDao is checked by checkNotNullFromProvides, which throws if the module
   * returns null.
   */
  public static InspLogCCDao provideInspLogCCEntity(DatabaseModule instance, AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.provideInspLogCCEntity(database));
  }
}

/*
 * Dagger factory that builds an AppDatabase from a Context. On every get call it passes the
 * Context from its provider to DatabaseModule.provideDatabase, and the factory keeps no cached
 * result of its own.
 */
package com.calnonex.ezmobile.di;

import android.content.Context;

import com.calnonex.ezmobile.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> appContextProvider;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, appContextProvider.get());
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module,
      Provider<Context> appContextProvider) {
    return new DatabaseModule_ProvideDatabaseFactory(module, appContextProvider);
  }

  /**
   * Throws from checkNotNullFromProvides when the module returns null, instead of passing null on
   * to whatever depends on the database.
   */
  public static AppDatabase provideDatabase(DatabaseModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(appContext));
  }
}

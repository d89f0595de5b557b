/*
 * Supplies a TransactionRunnerDao by asking the DatabaseModule to build one from the AppDatabase
 * returned by the database provider. get reads the provider on every call and passes that
 * database, with the stored module, to the static provide method. That method delegates to the
 * module and rejects a null result.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.db.TransactionRunnerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideTransactionRunnerDaoFactory implements Factory<TransactionRunnerDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideTransactionRunnerDaoFactory(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TransactionRunnerDao get() {
    return provideTransactionRunnerDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideTransactionRunnerDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideTransactionRunnerDaoFactory(module, databaseProvider);
  }

  public static TransactionRunnerDao provideTransactionRunnerDao(DatabaseModule instance,
      AppDatabase database) {
    // checkNotNullFromProvides throws when the module method returns null, so a null DAO is never
    // passed on to anything that depends on it.
    return Preconditions.checkNotNullFromProvides(instance.provideTransactionRunnerDao(database));
  }
}

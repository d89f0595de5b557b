/*
 * Builds LoginViewModel instances for Dagger from four providers: an Application, an
 * InsptrRepository, a SyncRepository and an AppDatabase. The static create method wraps the
 * providers in a factory. Each get call asks every provider once and passes the results to
 * newInstance, which holds the only constructor call in this file.
 */
package com.calnonex.ezmobile.ui.login;

import android.app.Application;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.repository.InsptrRepository;
import com.calnonex.ezmobile.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<InsptrRepository> insptrRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  public LoginViewModel_Factory(Provider<Application> applicationProvider,
      Provider<InsptrRepository> insptrRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    this.applicationProvider = applicationProvider;
    this.insptrRepositoryProvider = insptrRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are read on every call, not cached. Whether two view models share one repository
    // or database therefore depends on how each provider is scoped.
    return newInstance(applicationProvider.get(), insptrRepositoryProvider.get(), syncRepositoryProvider.get(), appDatabaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<InsptrRepository> insptrRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<AppDatabase> appDatabaseProvider) {
    return new LoginViewModel_Factory(applicationProvider, insptrRepositoryProvider, syncRepositoryProvider, appDatabaseProvider);
  }

  public static LoginViewModel newInstance(Application application,
      InsptrRepository insptrRepository, SyncRepository syncRepository, AppDatabase appDatabase) {
    // The arguments must stay in the constructor's order: application, insptrRepository,
    // syncRepository, appDatabase.
    return new LoginViewModel(application, insptrRepository, syncRepository, appDatabase);
  }
}

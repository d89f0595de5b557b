/*
 * Builds MoreViewModel instances for Dagger from an Application, an AppDatabase and an
 * InsptrRepository. The static create method wraps the three providers. Each get call reads every
 * provider once and hands the values to newInstance.
 */
package com.calnonex.ezmobile.ui.more;

import android.app.Application;

import com.calnonex.ezmobile.db.AppDatabase;
import com.calnonex.ezmobile.repository.InsptrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<InsptrRepository> insptrRepositoryProvider;

  public MoreViewModel_Factory(Provider<Application> applicationProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.insptrRepositoryProvider = insptrRepositoryProvider;
  }

  @Override
  public MoreViewModel get() {
    // A fresh read of each provider happens per call, so sharing of the database or repository
    // follows the providers' scoping.
    return newInstance(applicationProvider.get(), appDatabaseProvider.get(), insptrRepositoryProvider.get());
  }

  public static MoreViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    return new MoreViewModel_Factory(applicationProvider, appDatabaseProvider, insptrRepositoryProvider);
  }

  public static MoreViewModel newInstance(Application application, AppDatabase appDatabase,
      InsptrRepository insptrRepository) {
    // The constructor's order here is application, appDatabase, insptrRepository, with the
    // database before the repository. This differs from the login factory, so the two should not
    // be copied blindly.
    return new MoreViewModel(application, appDatabase, insptrRepository);
  }
}

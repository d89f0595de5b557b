/*
 * Builds JobListViewModel instances for Dagger from four stored providers. create wraps them in a
 * new factory. get resolves each provider and hands the values to newInstance, which calls the
 * constructor directly.
 */
package com.calnonex.ezmobile.ui.list;

import android.app.Application;

import com.calnonex.ezmobile.repository.InsptrRepository;
import com.calnonex.ezmobile.repository.JobRepository;
import com.calnonex.ezmobile.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobListViewModel_Factory implements Factory<JobListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<InsptrRepository> insptrRepositoryProvider;

  /**
   * Only stores the providers; none of them is queried until get runs.
   */
  public JobListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.insptrRepositoryProvider = insptrRepositoryProvider;
  }

  @Override
  public JobListViewModel get() {
    // A new view model is made on each call. The argument order is application, job, sync, Insptr,
    // which differs from the order in JobDetailViewModel_Factory and must match this constructor.
    return newInstance(applicationProvider.get(), jobRepositoryProvider.get(), syncRepositoryProvider.get(), insptrRepositoryProvider.get());
  }

  public static JobListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    return new JobListViewModel_Factory(applicationProvider, jobRepositoryProvider, syncRepositoryProvider, insptrRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the view model without providers.
   */
  public static JobListViewModel newInstance(Application application,
      JobRepository jobRepository, SyncRepository syncRepository,
      InsptrRepository insptrRepository) {
    return new JobListViewModel(application, jobRepository, syncRepository, insptrRepository);
  }
}

/*
 * Builds ReportIssueViewModel instances for Dagger from three stored providers. create returns a
 * new factory that wraps them. get reads each provider and calls newInstance, which invokes the
 * constructor with the values in application, job, sync order.
 */
package com.calnonex.ezmobile.ui.job;

import android.app.Application;

import com.calnonex.ezmobile.repository.JobRepository;
import com.calnonex.ezmobile.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportIssueViewModel_Factory implements Factory<ReportIssueViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * The providers are kept unresolved until get is called.
   */
  public ReportIssueViewModel_Factory(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public ReportIssueViewModel get() {
    // Every call resolves all three providers anew and returns a new view model, so nothing is
    // cached here.
    return newInstance(applicationProvider.get(), jobRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  public static ReportIssueViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new ReportIssueViewModel_Factory(applicationProvider, jobRepositoryProvider, syncRepositoryProvider);
  }

  /**
   * Usable without providers when the caller already holds the three dependencies.
   */
  public static ReportIssueViewModel newInstance(Application application,
      JobRepository jobRepository, SyncRepository syncRepository) {
    return new ReportIssueViewModel(application, jobRepository, syncRepository);
  }
}

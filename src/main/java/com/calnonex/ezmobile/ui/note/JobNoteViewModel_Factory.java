/*
 * Builds JobNoteViewModel instances for Dagger from four providers: an Application, a
 * JobRepository, a SyncRepository and an InsptrRepository. The static create method stores the
 * providers in a new factory. Each get call reads all four providers once and forwards the values
 * to newInstance, which calls the constructor.
 */
package com.calnonex.ezmobile.ui.note;

import android.app.Application;

import com.calnonex.ezmobile.repository.InsptrRepository;
import com.calnonex.ezmobile.repository.JobRepository;
import com.calnonex.ezmobile.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobNoteViewModel_Factory implements Factory<JobNoteViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<InsptrRepository> insptrRepositoryProvider;

  public JobNoteViewModel_Factory(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.insptrRepositoryProvider = insptrRepositoryProvider;
  }

  @Override
  public JobNoteViewModel get() {
    // Nothing is cached between calls. Two view models built here share a repository only if that
    // provider is scoped to return one instance.
    return newInstance(applicationProvider.get(), jobRepositoryProvider.get(), syncRepositoryProvider.get(), insptrRepositoryProvider.get());
  }

  public static JobNoteViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    return new JobNoteViewModel_Factory(applicationProvider, jobRepositoryProvider, syncRepositoryProvider, insptrRepositoryProvider);
  }

  public static JobNoteViewModel newInstance(Application application, JobRepository jobRepository,
      SyncRepository syncRepository, InsptrRepository insptrRepository) {
    // The argument order must match JobNoteViewModel's constructor: application, jobRepository,
    // syncRepository, insptrRepository. Three of these are repositories, and reordering them would
    // compile only if their types lined up, which they do not.
    return new JobNoteViewModel(application, jobRepository, syncRepository, insptrRepository);
  }
}

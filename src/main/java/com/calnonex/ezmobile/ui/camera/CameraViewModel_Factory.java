/*
 * Builds CameraViewModel objects for Dagger from three Providers: Application, JobRepository and
 * SyncRepository. On every call, get() pulls a value from each Provider and passes them to
 * newInstance. newInstance calls the view model's constructor with the arguments in that same
 * order.
 */
package com.calnonex.ezmobile.ui.camera;

import android.app.Application;

import com.calnonex.ezmobile.repository.JobRepository;
import com.calnonex.ezmobile.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  public CameraViewModel_Factory(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public CameraViewModel get() {
    // Each call creates a new CameraViewModel, and this factory caches none of them.
    return newInstance(applicationProvider.get(), jobRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  public static CameraViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    return new CameraViewModel_Factory(applicationProvider, jobRepositoryProvider, syncRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three dependencies build a view model without any
   * Provider; the argument order must match CameraViewModel's constructor.
   */
  public static CameraViewModel newInstance(Application application, JobRepository jobRepository,
      SyncRepository syncRepository) {
    return new CameraViewModel(application, jobRepository, syncRepository);
  }
}

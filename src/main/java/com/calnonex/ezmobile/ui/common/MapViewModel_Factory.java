/*
 * Builds MapViewModel objects for Dagger from an Application Provider and a JobRepository
 * Provider. On every call, get() pulls a value from each Provider and passes them, in that order,
 * to newInstance, which calls the constructor.
 */
package com.calnonex.ezmobile.ui.common;

import android.app.Application;

import com.calnonex.ezmobile.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  public MapViewModel_Factory(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public MapViewModel get() {
    // Each call creates a new MapViewModel, and this factory caches none of them.
    return newInstance(applicationProvider.get(), jobRepositoryProvider.get());
  }

  public static MapViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    return new MapViewModel_Factory(applicationProvider, jobRepositoryProvider);
  }

  /**
   * The argument order must match MapViewModel's constructor.
   */
  public static MapViewModel newInstance(Application application, JobRepository jobRepository) {
    return new MapViewModel(application, jobRepository);
  }
}

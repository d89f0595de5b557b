/*
 * Builds JobDetailViewModel instances for Dagger from five dependency providers held since
 * construction. Dagger obtains the factory through create, then calls get whenever a view model is
 * needed. get pulls one value from each provider and passes them to newInstance, which calls the
 * constructor directly. newInstance can also be called on its own with dependencies the caller
 * already holds.
 */
package com.calnonex.ezmobile.ui.job;

import android.app.Application;

import com.calnonex.ezmobile.repository.InsptrRepository;
import com.calnonex.ezmobile.repository.JobRepository;
import com.calnonex.ezmobile.repository.ProductRepository;
import com.calnonex.ezmobile.repository.SyncRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobDetailViewModel_Factory implements Factory<JobDetailViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<InsptrRepository> insptrRepositoryProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public JobDetailViewModel_Factory(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.insptrRepositoryProvider = insptrRepositoryProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
  }

  @Override
  public JobDetailViewModel get() {
    // Each call asks every provider again and constructs a fresh view model. The argument order
    // must match the constructor: application, job, product, Insptr, sync.
    return newInstance(applicationProvider.get(), jobRepositoryProvider.get(), productRepositoryProvider.get(), insptrRepositoryProvider.get(), syncRepositoryProvider.get());
  }

  public static JobDetailViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<JobRepository> jobRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider,
      Provider<SyncRepository> syncRepositoryProvider) {
    // Returns a new factory on each call, unlike the key-string factories, which share one
    // instance.
    return new JobDetailViewModel_Factory(applicationProvider, jobRepositoryProvider, productRepositoryProvider, insptrRepositoryProvider, syncRepositoryProvider);
  }

  public static JobDetailViewModel newInstance(Application application,
      JobRepository jobRepository, ProductRepository productRepository,
      InsptrRepository insptrRepository, SyncRepository syncRepository) {
    return new JobDetailViewModel(application, jobRepository, productRepository, insptrRepository, syncRepository);
  }
}

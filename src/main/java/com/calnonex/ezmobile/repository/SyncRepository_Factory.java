/*
 * Creates a SyncRepository by passing the transaction runner and three repositories to its
 * constructor. It then sets the service manager field afterward through
 * SyncRepository_MembersInjector. Each get call yields a new SyncRepository and asks each of the
 * five providers for one value.
 */
package com.calnonex.ezmobile.repository;

import com.calnonex.ezmobile.db.TransactionRunnerDao;
import com.calnonex.ezmobile.model.network.EZServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncRepository_Factory implements Factory<SyncRepository> {
  private final Provider<TransactionRunnerDao> transactionRunnerDaoProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  private final Provider<InsptrRepository> insptrRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<EZServiceManager> ezServiceManagerProvider;

  public SyncRepository_Factory(Provider<TransactionRunnerDao> transactionRunnerDaoProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<EZServiceManager> ezServiceManagerProvider) {
    this.transactionRunnerDaoProvider = transactionRunnerDaoProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.insptrRepositoryProvider = insptrRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.ezServiceManagerProvider = ezServiceManagerProvider;
  }

  /**
   * Constructor arguments are fetched left to right before the object exists. The service manager
   * is fetched and assigned only afterward, so it is still null while SyncRepository's constructor
   * runs. If that provider throws, the constructed instance is discarded.
   */
  @Override
  public SyncRepository get() {
    SyncRepository instance = newInstance(transactionRunnerDaoProvider.get(), jobRepositoryProvider.get(), insptrRepositoryProvider.get(), productRepositoryProvider.get());
    SyncRepository_MembersInjector.injectEzServiceManager(instance, ezServiceManagerProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor, with providers in the same positional order.
   */
  public static SyncRepository_Factory create(
      Provider<TransactionRunnerDao> transactionRunnerDaoProvider,
      Provider<JobRepository> jobRepositoryProvider,
      Provider<InsptrRepository> insptrRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<EZServiceManager> ezServiceManagerProvider) {
    return new SyncRepository_Factory(transactionRunnerDaoProvider, jobRepositoryProvider, insptrRepositoryProvider, productRepositoryProvider, ezServiceManagerProvider);
  }

  /**
   * Takes plain values rather than providers, so it returns a SyncRepository whose service manager
   * field has not yet been set.
   */
  public static SyncRepository newInstance(TransactionRunnerDao transactionRunnerDao,
      JobRepository jobRepository, InsptrRepository insptrRepository,
      ProductRepository productRepository) {
    return new SyncRepository(transactionRunnerDao, jobRepository, insptrRepository, productRepository);
  }
}

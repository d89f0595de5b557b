/*
 * Builds MessageListViewModel instances for Dagger from an Application provider and a
 * JobRepository provider. The static create method wraps the two providers. Each get call reads
 * both providers and passes the values to newInstance, which calls the constructor.
 */
package com.calnonex.ezmobile.ui.note;

import android.app.Application;

import com.calnonex.ezmobile.repository.JobRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageListViewModel_Factory implements Factory<MessageListViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<JobRepository> jobRepositoryProvider;

  public MessageListViewModel_Factory(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.jobRepositoryProvider = jobRepositoryProvider;
  }

  @Override
  public MessageListViewModel get() {
    // Both providers are read again on every call, so sharing depends on how each provider is
    // scoped.
    return newInstance(applicationProvider.get(), jobRepositoryProvider.get());
  }

  public static MessageListViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<JobRepository> jobRepositoryProvider) {
    return new MessageListViewModel_Factory(applicationProvider, jobRepositoryProvider);
  }

  public static MessageListViewModel newInstance(Application application,
      JobRepository jobRepository) {
    // The argument order must stay application, then jobRepository, to match the constructor.
    return new MessageListViewModel(application, jobRepository);
  }
}

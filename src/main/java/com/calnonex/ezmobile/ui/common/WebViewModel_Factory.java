/*
 * Builds WebViewModel objects for Dagger from an Application Provider and an InsptrRepository
 * Provider. On every call, get() pulls a value from each Provider and passes them, in that order,
 * to newInstance, which calls the constructor.
 */
package com.calnonex.ezmobile.ui.common;

import android.app.Application;

import com.calnonex.ezmobile.repository.InsptrRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebViewModel_Factory implements Factory<WebViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<InsptrRepository> insptrRepositoryProvider;

  public WebViewModel_Factory(Provider<Application> applicationProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.insptrRepositoryProvider = insptrRepositoryProvider;
  }

  @Override
  public WebViewModel get() {
    // Each call creates a new WebViewModel, and this factory caches none of them.
    return newInstance(applicationProvider.get(), insptrRepositoryProvider.get());
  }

  public static WebViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<InsptrRepository> insptrRepositoryProvider) {
    return new WebViewModel_Factory(applicationProvider, insptrRepositoryProvider);
  }

  /**
   * The argument order must match WebViewModel's constructor.
   */
  public static WebViewModel newInstance(Application application,
      InsptrRepository insptrRepository) {
    return new WebViewModel(application, insptrRepository);
  }
}

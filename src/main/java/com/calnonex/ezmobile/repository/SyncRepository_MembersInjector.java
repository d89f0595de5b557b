/*
 * Sets the single EZServiceManager field of an existing SyncRepository, fetching a fresh value
 * from the stored provider on every injectMembers call.
 */
package com.calnonex.ezmobile.repository;

import com.calnonex.ezmobile.model.network.EZServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncRepository_MembersInjector implements MembersInjector<SyncRepository> {
  private final Provider<EZServiceManager> ezServiceManagerProvider;

  public SyncRepository_MembersInjector(Provider<EZServiceManager> ezServiceManagerProvider) {
    this.ezServiceManagerProvider = ezServiceManagerProvider;
  }

  public static MembersInjector<SyncRepository> create(
      Provider<EZServiceManager> ezServiceManagerProvider) {
    return new SyncRepository_MembersInjector(ezServiceManagerProvider);
  }

  @Override
  public void injectMembers(SyncRepository instance) {
    injectEzServiceManager(instance, ezServiceManagerProvider.get());
  }

  /**
   * Plain field write shared by injectMembers and SyncRepository_Factory.get. A null value is
   * stored as given.
   */
  public static void injectEzServiceManager(SyncRepository instance,
      EZServiceManager ezServiceManager) {
    instance.ezServiceManager = ezServiceManager;
  }
}

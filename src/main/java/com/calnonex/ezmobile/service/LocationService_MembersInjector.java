/*
 * Supplies a LocationService with its UserLocationDao through Dagger's MembersInjector. The
 * Provider is stored at construction and is queried only when injectMembers runs, which passes the
 * value to the static setter.
 */
package com.calnonex.ezmobile.service;

import com.calnonex.ezmobile.db.dao.UserLocationDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<UserLocationDao> userLocationDaoProvider;

  public LocationService_MembersInjector(Provider<UserLocationDao> userLocationDaoProvider) {
    this.userLocationDaoProvider = userLocationDaoProvider;
  }

  public static MembersInjector<LocationService> create(
      Provider<UserLocationDao> userLocationDaoProvider) {
    return new LocationService_MembersInjector(userLocationDaoProvider);
  }

  @Override
  public void injectMembers(LocationService instance) {
    injectUserLocationDao(instance, userLocationDaoProvider.get());
  }

  public static void injectUserLocationDao(LocationService instance,
      UserLocationDao userLocationDao) {
    // Direct field write, so userLocationDao on the service must be reachable from this package.
    instance.userLocationDao = userLocationDao;
  }
}

/*
 * Declares the hook a component calls to fill a LocationService's dependencies.
 */
package com.calnonex.ezmobile.service;

public interface LocationService_GeneratedInjector {
  void injectLocationService(LocationService locationService);
}

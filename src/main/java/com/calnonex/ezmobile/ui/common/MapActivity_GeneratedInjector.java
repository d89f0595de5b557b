/*
 * Declares the hook a component calls to inject a MapActivity.
 */
package com.calnonex.ezmobile.ui.common;

public interface MapActivity_GeneratedInjector {
  void injectMapActivity(MapActivity mapActivity);
}

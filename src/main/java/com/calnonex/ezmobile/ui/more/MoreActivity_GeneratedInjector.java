/*
 * Hook through which the injection container fills in the injected members of a MoreActivity.
 */
package com.calnonex.ezmobile.ui.more;

public interface MoreActivity_GeneratedInjector {
  void injectMoreActivity(MoreActivity moreActivity);
}

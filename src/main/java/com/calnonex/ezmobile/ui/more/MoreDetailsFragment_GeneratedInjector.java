/*
 * Hook through which the injection container fills in the injected members of a
 * MoreDetailsFragment.
 */
package com.calnonex.ezmobile.ui.more;

public interface MoreDetailsFragment_GeneratedInjector {
  void injectMoreDetailsFragment(MoreDetailsFragment moreDetailsFragment);
}

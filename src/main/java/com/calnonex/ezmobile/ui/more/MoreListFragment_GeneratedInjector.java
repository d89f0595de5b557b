/*
 * Hook through which the injection container fills in the injected members of a MoreListFragment.
 */
package com.calnonex.ezmobile.ui.more;

public interface MoreListFragment_GeneratedInjector {
  void injectMoreListFragment(MoreListFragment moreListFragment);
}

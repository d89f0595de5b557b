/*
 * Declares the hook a component calls to inject a SelectListActivity.
 */
package com.calnonex.ezmobile.ui.common;

public interface SelectListActivity_GeneratedInjector {
  void injectSelectListActivity(SelectListActivity selectListActivity);
}

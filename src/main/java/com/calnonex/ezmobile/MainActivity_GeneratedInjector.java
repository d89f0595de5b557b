/*
 * Lets the activity component set MainActivity's injected fields.
 */
package com.calnonex.ezmobile;

/**
 * Entry point through which the component sets this activity's injected fields.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}

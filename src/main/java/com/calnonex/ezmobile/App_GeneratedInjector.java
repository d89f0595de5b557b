/*
 * Implemented by the singleton component, whose injectApp body is empty.
 */
package com.calnonex.ezmobile;

/**
 * Entry point through which the component sets the application's injected fields.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}

/*
 * Hook through which the injection container fills in the injected members of a LoginActivity.
 */
package com.calnonex.ezmobile.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}

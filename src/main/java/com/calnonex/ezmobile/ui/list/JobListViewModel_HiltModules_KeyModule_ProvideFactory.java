/*
 * Supplies the JobListViewModel key string to Dagger through one shared factory instance.
 */
package com.calnonex.ezmobile.ui.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null result from the module method.
    return Preconditions.checkNotNullFromProvides(JobListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final JobListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

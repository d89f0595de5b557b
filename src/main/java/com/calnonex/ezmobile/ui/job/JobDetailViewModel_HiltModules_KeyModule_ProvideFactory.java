/*
 * Supplies the JobDetailViewModel key string to Dagger through one shared factory instance.
 */
package com.calnonex.ezmobile.ui.job;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // and only once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null result from the module method.
    return Preconditions.checkNotNullFromProvides(JobDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final JobDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

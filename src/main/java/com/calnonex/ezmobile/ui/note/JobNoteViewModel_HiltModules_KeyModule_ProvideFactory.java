/*
 * Serves the JobNoteViewModel key string as a Dagger factory. The get method and the static
 * provide method both delegate to KeyModule with a non-null check. The create method returns one
 * lazily built shared instance.
 */
package com.calnonex.ezmobile.ui.note;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JobNoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static JobNoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from KeyModule.provide before it can reach the key set.
    return Preconditions.checkNotNullFromProvides(JobNoteViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is loaded on first use, which delays building the instance until
   * create is called.
   */
  private static final class InstanceHolder {
    private static final JobNoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JobNoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

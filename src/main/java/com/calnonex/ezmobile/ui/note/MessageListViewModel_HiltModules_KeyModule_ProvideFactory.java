/*
 * Serves the MessageListViewModel key string as a Dagger factory. The get method and the static
 * provide method both return KeyModule's string after a non-null check. The create method always
 * returns the same instance.
 */
package com.calnonex.ezmobile.ui.note;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MessageListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MessageListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide fails here instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(MessageListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built on first access to the holder, which happens in create.
   */
  private static final class InstanceHolder {
    private static final MessageListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MessageListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

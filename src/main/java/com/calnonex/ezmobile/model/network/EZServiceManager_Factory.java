/*
 * Creates a new EZServiceManager through its no-argument constructor on every get, while create
 * always hands back the one shared factory held in InstanceHolder.
 */
package com.calnonex.ezmobile.model.network;

import dagger.internal.Factory;

public final class EZServiceManager_Factory implements Factory<EZServiceManager> {
  @Override
  public EZServiceManager get() {
    return newInstance();
  }

  public static EZServiceManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EZServiceManager newInstance() {
    return new EZServiceManager();
  }

  private static final class InstanceHolder {
    private static final EZServiceManager_Factory INSTANCE = new EZServiceManager_Factory();
  }
}

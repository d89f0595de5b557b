/*
 * Dagger factory that supplies an EZServiceManager by calling provideEZServiceManager on the
 * AppModule it holds, once per get call. The static provideEZServiceManager does the same work
 * without a factory instance and throws if the module returns null.
 */
package com.calnonex.ezmobile.di;

import com.calnonex.ezmobile.model.network.EZServiceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideEZServiceManagerFactory implements Factory<EZServiceManager> {
  private final AppModule module;

  public AppModule_ProvideEZServiceManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EZServiceManager get() {
    return provideEZServiceManager(module);
  }

  public static AppModule_ProvideEZServiceManagerFactory create(AppModule module) {
    return new AppModule_ProvideEZServiceManagerFactory(module);
  }

  public static EZServiceManager provideEZServiceManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEZServiceManager());
  }
}

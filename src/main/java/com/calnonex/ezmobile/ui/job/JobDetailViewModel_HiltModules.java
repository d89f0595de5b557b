/*
 * Registers JobDetailViewModel with Dagger under its fully qualified class name, both as a map
 * entry and as an entry in a set of keys.
 */
package com.calnonex.ezmobile.ui.job;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class JobDetailViewModel_HiltModules {
  private JobDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string returned by KeyModule use the same literal, so changing one
     * alone leaves them unmatched.
     */
    @Binds
    @IntoMap
    @StringKey("com.calnonex.ezmobile.ui.job.JobDetailViewModel")
    public abstract ViewModel binds(JobDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calnonex.ezmobile.ui.job.JobDetailViewModel";
    }
  }
}

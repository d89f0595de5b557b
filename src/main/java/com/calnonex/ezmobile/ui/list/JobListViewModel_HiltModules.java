/*
 * Registers JobListViewModel with Dagger under its fully qualified class name, both as a map entry
 * and as an entry in a set of keys.
 */
package com.calnonex.ezmobile.ui.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class JobListViewModel_HiltModules {
  private JobListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule use the same literal, so editing only one
     * of them leaves the two entries unmatched.
     */
    @Binds
    @IntoMap
    @StringKey("com.calnonex.ezmobile.ui.list.JobListViewModel")
    public abstract ViewModel binds(JobListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calnonex.ezmobile.ui.list.JobListViewModel";
    }
  }
}

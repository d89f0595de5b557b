/*
 * Registers ReportIssueViewModel with Dagger under its fully qualified class name, both as a map
 * entry and as an entry in a set of keys.
 */
package com.calnonex.ezmobile.ui.job;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReportIssueViewModel_HiltModules {
  private ReportIssueViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string returned by KeyModule share one literal, so editing only one of
     * them breaks the match between them.
     */
    @Binds
    @IntoMap
    @StringKey("com.calnonex.ezmobile.ui.job.ReportIssueViewModel")
    public abstract ViewModel binds(ReportIssueViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calnonex.ezmobile.ui.job.ReportIssueViewModel";
    }
  }
}

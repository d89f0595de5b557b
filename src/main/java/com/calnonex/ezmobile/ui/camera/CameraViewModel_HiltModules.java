/*
 * Registers CameraViewModel with Hilt under its fully qualified class name. BindsModule puts it
 * into a map of ViewModels keyed by that name, and KeyModule adds the same name to a set of
 * strings.
 */
package com.calnonex.ezmobile.ui.camera;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CameraViewModel_HiltModules {
  private CameraViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calnonex.ezmobile.ui.camera.CameraViewModel")
    public abstract ViewModel binds(CameraViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the set entry and the map entry will not
      // line up.
      return "com.calnonex.ezmobile.ui.camera.CameraViewModel";
    }
  }
}

/*
 * Two Dagger modules register HidViewModel with Hilt: BindsModule adds it to a map of ViewModel
 * bindings, and KeyModule adds a string to a set. Both use the class's fully qualified name.
 */
package net.cyritro.campusdigital.hid.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HidViewModel_HiltModules {
  private HidViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The same literal is returned by KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("net.cyritro.campusdigital.hid.presentation.HidViewModel")
    public abstract ViewModel binds(HidViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "net.cyritro.campusdigital.hid.presentation.HidViewModel";
    }
  }
}

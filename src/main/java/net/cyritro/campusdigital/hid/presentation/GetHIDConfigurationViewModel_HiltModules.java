/*
 * Two Dagger modules register GetHIDConfigurationViewModel with Hilt: BindsModule puts the view
 * model into a map of ViewModel bindings, and KeyModule adds a string to a set. Both use the
 * class's fully qualified name.
 */
package net.cyritro.campusdigital.hid.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GetHIDConfigurationViewModel_HiltModules {
  private GetHIDConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey and the string returned by KeyModule.provide are the same literal.
     */
    @Binds
    @IntoMap
    @StringKey("net.cyritro.campusdigital.hid.presentation.GetHIDConfigurationViewModel")
    public abstract ViewModel binds(GetHIDConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "net.cyritro.campusdigital.hid.presentation.GetHIDConfigurationViewModel";
    }
  }
}

/*
 * Two Dagger modules register GetHIDInvitationViewModel with Hilt: BindsModule adds it to a map of
 * ViewModel bindings, and KeyModule adds a string to a set. Both use its fully qualified class
 * name.
 */
package net.cyritro.campusdigital.hid.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GetHIDInvitationViewModel_HiltModules {
  private GetHIDInvitationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same literal that KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("net.cyritro.campusdigital.hid.presentation.GetHIDInvitationViewModel")
    public abstract ViewModel binds(GetHIDInvitationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "net.cyritro.campusdigital.hid.presentation.GetHIDInvitationViewModel";
    }
  }
}

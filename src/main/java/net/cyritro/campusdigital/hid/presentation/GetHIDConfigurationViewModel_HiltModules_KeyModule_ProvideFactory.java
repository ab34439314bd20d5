/*
 * Dagger factory that serves the KeyModule string for GetHIDConfigurationViewModel through one
 * shared instance. Both get() and the static provide return that string.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetHIDConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GetHIDConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null; here the module returns a
    // constant literal.
    return Preconditions.checkNotNullFromProvides(GetHIDConfigurationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created once, when this holder class is first initialized by the first
   * create() call.
   */
  private static final class InstanceHolder {
    private static final GetHIDConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetHIDConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

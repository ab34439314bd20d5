/*
 * Dagger factory that serves the KeyModule string for HidViewModel through one shared instance.
 * Both get() and the static provide return that string.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HidViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HidViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module gives null; the module returns a constant literal.
    return Preconditions.checkNotNullFromProvides(HidViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Built once, when create() first initializes this holder class.
   */
  private static final class InstanceHolder {
    private static final HidViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HidViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

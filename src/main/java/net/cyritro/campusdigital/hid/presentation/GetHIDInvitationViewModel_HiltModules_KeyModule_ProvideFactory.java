/*
 * Dagger factory that serves the KeyModule string for GetHIDInvitationViewModel through one shared
 * instance. The instance get() and the static provide return the same value.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetHIDInvitationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GetHIDInvitationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result; the module returns a constant literal.
    return Preconditions.checkNotNullFromProvides(GetHIDInvitationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built once, when create() first loads this holder class.
   */
  private static final class InstanceHolder {
    private static final GetHIDInvitationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetHIDInvitationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

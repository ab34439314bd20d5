/*
 * Dagger members injector for HidFragment: injectMembers asks the held provider for an
 * AccessHIDManager and assigns it to the fragment's accessHIDManager field through the static
 * helper.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

public final class HidFragment_MembersInjector implements MembersInjector<HidFragment> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public HidFragment_MembersInjector(Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<HidFragment> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new HidFragment_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(HidFragment instance) {
    // The manager is looked up on every injection, so reuse across fragments depends on the
    // provider.
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(HidFragment instance,
      AccessHIDManager accessHIDManager) {
    // A direct field write, so the field must be visible from this package.
    instance.accessHIDManager = accessHIDManager;
  }
}

/*
 * Dagger members injector for HidFragmentInfo: injectMembers takes an AccessHIDManager from the
 * held provider and writes it into the fragment's accessHIDManager field through the static
 * helper.
 */
package net.cyritro.campusdigital.hid.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

public final class HidFragmentInfo_MembersInjector implements MembersInjector<HidFragmentInfo> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public HidFragmentInfo_MembersInjector(Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<HidFragmentInfo> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new HidFragmentInfo_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(HidFragmentInfo instance) {
    // The manager is fetched on each injection, so whether fragments share one depends on the
    // provider.
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(HidFragmentInfo instance,
      AccessHIDManager accessHIDManager) {
    // A direct field write, so the field cannot be private; it must be visible from this package.
    instance.accessHIDManager = accessHIDManager;
  }
}

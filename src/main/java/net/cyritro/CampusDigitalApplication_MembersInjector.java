/*
 * Sets the accessHIDManager field of a CampusDigitalApplication. injectMembers takes an instance
 * from the provider and passes it to the static helper, which assigns the field directly.
 */
package net.cyritro;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

public final class CampusDigitalApplication_MembersInjector implements MembersInjector<CampusDigitalApplication> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public CampusDigitalApplication_MembersInjector(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<CampusDigitalApplication> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new CampusDigitalApplication_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(CampusDigitalApplication instance) {
    // Calls get() on each injection; whether repeat calls share one manager depends on the
    // provider's binding.
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(CampusDigitalApplication instance,
      AccessHIDManager accessHIDManager) {
    instance.accessHIDManager = accessHIDManager;
  }
}

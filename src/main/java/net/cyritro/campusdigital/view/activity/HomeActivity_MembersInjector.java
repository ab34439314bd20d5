/*
 * Fills HomeActivity's accessHIDManager field from a Provider. The constructor or create keeps the
 * provider, and injectMembers asks it for an instance and passes it to the static
 * injectAccessHIDManager, which writes the field directly. The field must therefore be visible
 * from this package, and it stays unset until injectMembers runs.
 */
package net.cyritro.campusdigital.view.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public HomeActivity_MembersInjector(Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new HomeActivity_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // get() is called once per injection; whether successive calls share one AccessHIDManager
    // depends on the provider passed in, not on this class.
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(HomeActivity instance,
      AccessHIDManager accessHIDManager) {
    instance.accessHIDManager = accessHIDManager;
  }
}

/*
 * Fills HomeFragment's accessHIDManager field from a Provider, in the same way
 * HomeActivity_MembersInjector fills the activity. The constructor or create keeps the provider,
 * and injectMembers fetches an instance and passes it to the static injectAccessHIDManager, which
 * assigns the field directly. Until injectMembers runs, the field keeps its default value.
 */
package net.cyritro.campusdigital.view.fragment.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.cyritro.campusdigital.hid.domain.AccessHIDManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<AccessHIDManager> accessHIDManagerProvider;

  public HomeFragment_MembersInjector(Provider<AccessHIDManager> accessHIDManagerProvider) {
    this.accessHIDManagerProvider = accessHIDManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<AccessHIDManager> accessHIDManagerProvider) {
    return new HomeFragment_MembersInjector(accessHIDManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // One get() per injection; whether the fragment and the activity receive the same
    // AccessHIDManager depends on the provider supplied.
    injectAccessHIDManager(instance, accessHIDManagerProvider.get());
  }

  public static void injectAccessHIDManager(HomeFragment instance,
      AccessHIDManager accessHIDManager) {
    instance.accessHIDManager = accessHIDManager;
  }
}

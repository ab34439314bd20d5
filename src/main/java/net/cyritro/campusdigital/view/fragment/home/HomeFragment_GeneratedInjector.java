/*
 * Declares the single method through which a HomeFragment instance is handed over for member
 * injection.
 */
package net.cyritro.campusdigital.view.fragment.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}

/*
 * Declares the single method through which a HomeActivityFragment instance is handed over for
 * member injection.
 */
package net.cyritro.campusdigital.view.fragment.home;

public interface HomeActivityFragment_GeneratedInjector {
  void injectHomeActivityFragment(HomeActivityFragment homeActivityFragment);
}

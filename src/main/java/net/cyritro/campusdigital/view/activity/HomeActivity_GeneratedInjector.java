/*
 * Declares the single method through which a HomeActivity instance is handed over for member
 * injection.
 */
package net.cyritro.campusdigital.view.activity;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}

/*
 * Lets code on ServiceActivity reach the two global actions to the home fragments by delegating to
 * NavGraphHomeDirections, so each method returns whatever that class builds.
 */
package net.cyritro.campusdigital.view.activity;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;

public class ServiceActivityDirections {
  private ServiceActivityDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}

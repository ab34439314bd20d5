/*
 * Re-exposes the two global home actions by delegating to NavGraphHomeDirections, so both classes
 * return the same action ids.
 */
package net.cyritro.campusdigital;

import androidx.navigation.NavDirections;

public class NavigationDirections {
  private NavigationDirections() {
  }

  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}

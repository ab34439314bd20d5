/*
 * Navigation actions available from HidActivity. Both forward to the global home-fragment actions
 * in NavGraphHomeDirections, so their destinations are defined there.
 */
package net.cyritro.campusdigital.hid.presentation;

import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;

public class HidActivityDirections {
  /**
   * Only the static methods are used.
   */
  private HidActivityDirections() {
  }

  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}

/*
 * Builds argument-less directions for two global home actions, each an ActionOnlyNavDirections
 * carrying only its action id. The private constructor leaves the class for static use only.
 */
package net.cyritro.campusdigital;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphHomeDirections {
  private NavGraphHomeDirections() {
  }

  public static NavDirections actionGlobalHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_homeFragment);
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return new ActionOnlyNavDirections(R.id.action_global_homeFragment2);
  }
}

/*
 * Supplies the single argument-less global menu action as an ActionOnlyNavDirections carrying only
 * its action id.
 */
package net.cyritro.campusdigital;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphMenuDirections {
  private NavGraphMenuDirections() {
  }

  public static NavDirections actionGlobalMenuFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_menuFragment);
  }
}

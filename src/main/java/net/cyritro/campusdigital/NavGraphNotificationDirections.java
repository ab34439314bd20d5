/*
 * Supplies one global action toward the message container destination as ActionOnlyNavDirections,
 * carrying an action id and no arguments.
 */
package net.cyritro.campusdigital;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class NavGraphNotificationDirections {
  private NavGraphNotificationDirections() {
  }

  public static NavDirections actionGlobalMessageContainerFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_messageContainerFragment);
  }
}

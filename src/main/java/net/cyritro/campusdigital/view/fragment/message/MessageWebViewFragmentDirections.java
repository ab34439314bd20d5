/*
 * Exposes only the global action back to the message container, which it takes from
 * NavGraphNotificationDirections; the private constructor blocks instantiation.
 */
package net.cyritro.campusdigital.view.fragment.message;

import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphNotificationDirections;

public class MessageWebViewFragmentDirections {
  private MessageWebViewFragmentDirections() {
  }

  public static NavDirections actionGlobalMessageContainerFragment() {
    return NavGraphNotificationDirections.actionGlobalMessageContainerFragment();
  }
}

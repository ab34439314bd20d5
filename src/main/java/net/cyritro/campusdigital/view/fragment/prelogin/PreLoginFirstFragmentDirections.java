/*
 * Provides the only way out of the first pre-login screen: an action to the loading-response
 * screen that carries no arguments, in a class that has only static members.
 */
package net.cyritro.campusdigital.view.fragment.prelogin;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class PreLoginFirstFragmentDirections {
  private PreLoginFirstFragmentDirections() {
  }

  public static NavDirections actionPreLoginFirstFragmentToLoadingResponseFragment() {
    return new ActionOnlyNavDirections(R.id.action_preLoginFirstFragment_to_loadingResponseFragment);
  }
}

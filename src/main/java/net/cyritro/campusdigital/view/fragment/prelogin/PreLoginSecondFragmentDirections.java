/*
 * Provides the second pre-login screen's two exits, one to the loading-response screen and one to
 * a versions screen. Each wraps a fixed action id in an ActionOnlyNavDirections with no arguments.
 */
package net.cyritro.campusdigital.view.fragment.prelogin;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class PreLoginSecondFragmentDirections {
  private PreLoginSecondFragmentDirections() {
  }

  public static NavDirections actionPreLoginSecondFragmentToLoadingResponseFragment() {
    return new ActionOnlyNavDirections(R.id.action_preLoginSecondFragment_to_loadingResponseFragment);
  }

  public static NavDirections actionPreLoginSecondFragmentToVersionsFragment2() {
    return new ActionOnlyNavDirections(R.id.action_preLoginSecondFragment_to_versionsFragment2);
  }
}

/*
 * Exposes only the menu graph's global action from the benefit screen, delegating to
 * NavGraphMenuDirections without adding arguments.
 */
package net.cyritro.campusdigital.view.fragment.menu;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphMenuDirections;

public class SantanderBenefitFragmentDirections {
  private SantanderBenefitFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalMenuFragment() {
    return NavGraphMenuDirections.actionGlobalMenuFragment();
  }
}

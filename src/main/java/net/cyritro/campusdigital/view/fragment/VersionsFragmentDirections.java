/*
 * Gives the versions screen the global action to the menu fragment by delegating to
 * NavGraphMenuDirections; the private constructor keeps the class static-only.
 */
package net.cyritro.campusdigital.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphMenuDirections;

public class VersionsFragmentDirections {
  private VersionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalMenuFragment() {
    return NavGraphMenuDirections.actionGlobalMenuFragment();
  }
}

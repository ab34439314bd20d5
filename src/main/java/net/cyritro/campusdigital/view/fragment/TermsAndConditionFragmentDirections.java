/*
 * Lets the terms and conditions screen reach the two global actions to the home fragments; both
 * methods delegate to NavGraphHomeDirections and return its result unchanged.
 */
package net.cyritro.campusdigital.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;

public class TermsAndConditionFragmentDirections {
  private TermsAndConditionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  @NonNull
  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}

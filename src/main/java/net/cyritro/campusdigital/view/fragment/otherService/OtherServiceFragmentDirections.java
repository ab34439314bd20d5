/*
 * Lists the navigation directions out of the other-service screen. One action goes to the payments
 * screen with no arguments, and the global return action is taken from
 * NavGraphOtherServiceDirections and kept as its concrete type.
 */
package net.cyritro.campusdigital.view.fragment.otherService;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphOtherServiceDirections;
import net.cyritro.campusdigital.R;

public class OtherServiceFragmentDirections {
  private OtherServiceFragmentDirections() {
  }

  public static NavDirections actionOtherServiceFragmentToMyPaymentsFragment() {
    return new ActionOnlyNavDirections(R.id.action_otherServiceFragment_to_myPaymentsFragment);
  }

  public static NavGraphOtherServiceDirections.ActionGlobalOtherServiceFragment actionGlobalOtherServiceFragment() {
    return NavGraphOtherServiceDirections.actionGlobalOtherServiceFragment();
  }
}

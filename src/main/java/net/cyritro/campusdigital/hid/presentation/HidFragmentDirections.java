/*
 * Navigation actions out of HidFragment, to the detail and result fragments. Each is an
 * ActionOnlyNavDirections that carries only an action id from R and no arguments.
 */
package net.cyritro.campusdigital.hid.presentation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class HidFragmentDirections {
  private HidFragmentDirections() {
  }

  public static NavDirections actionHidFragmentToHidFragmentDetail() {
    // No arguments are passed with this action.
    return new ActionOnlyNavDirections(R.id.action_hidFragment_to_hidFragmentDetail);
  }

  public static NavDirections actionHidFragmentToHidResultFragment() {
    return new ActionOnlyNavDirections(R.id.action_hidFragment_to_hidResultFragment);
  }
}

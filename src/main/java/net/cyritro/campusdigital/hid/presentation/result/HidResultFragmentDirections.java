/*
 * Supplies the one navigation action from the HID result screen back to the HID screen: an
 * argument-free NavDirections holding only a resource ID, with a private constructor so the class
 * is used only statically.
 */
package net.cyritro.campusdigital.hid.presentation.result;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

public class HidResultFragmentDirections {
  private HidResultFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHidResultFragmentToHidFragment() {
    return new ActionOnlyNavDirections(R.id.action_hidResultFragment_to_hidFragment);
  }
}

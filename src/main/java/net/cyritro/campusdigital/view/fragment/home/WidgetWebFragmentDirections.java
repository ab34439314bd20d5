/*
 * Exposes the home graph's two global navigation actions from the web widget screen, delegating
 * each call to NavGraphHomeDirections and adding no arguments of its own.
 */
package net.cyritro.campusdigital.view.fragment.home;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;

public class WidgetWebFragmentDirections {
  private WidgetWebFragmentDirections() {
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

/*
 * Offers one navigation action from the loading-response screen to the second pre-login screen; it
 * carries no arguments, only the action ID from resources, and the private constructor keeps the
 * class static-only.
 */
package net.cyritro.campusdigital.view.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.R;

/**
 * LoadingResponseFragment directions.
 */
@SuppressWarnings("all")
public class LoadingResponseFragmentDirections {
  private LoadingResponseFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoadingResponseFragmentToPreLoginSecondFragment() {
    return new ActionOnlyNavDirections(R.id.action_loadingResponseFragment_to_preLoginSecondFragment);
  }
}

/*
 * Gives the payments screen its ways out: one action to another graph that carries no arguments,
 * and two global home actions taken from NavGraphHomeDirections. The class has only static
 * methods, and its constructor is private.
 */
package net.cyritro.campusdigital.view.fragment.otherService.services;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphHomeDirections;
import net.cyritro.campusdigital.R;

public class MyPaymentsFragmentDirections {
  private MyPaymentsFragmentDirections() {
  }

  public static NavDirections actionPaymentsFragmentToSecondGraph() {
    return new ActionOnlyNavDirections(R.id.action_paymentsFragment_to_second_graph);
  }

  public static NavDirections actionGlobalHomeFragment() {
    return NavGraphHomeDirections.actionGlobalHomeFragment();
  }

  public static NavDirections actionGlobalHomeFragment2() {
    return NavGraphHomeDirections.actionGlobalHomeFragment2();
  }
}

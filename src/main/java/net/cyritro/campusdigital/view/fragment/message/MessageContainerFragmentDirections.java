/*
 * Supplies the navigation directions for leaving the message container screen. Three methods wrap
 * a fixed action id in an ActionOnlyNavDirections that carries no arguments. The global action is
 * not rebuilt here but taken from NavGraphNotificationDirections.
 */
package net.cyritro.campusdigital.view.fragment.message;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.cyritro.campusdigital.NavGraphNotificationDirections;
import net.cyritro.campusdigital.R;

public class MessageContainerFragmentDirections {
  /**
   * The class holds only static factory methods, so the private constructor keeps it from being
   * instantiated.
   */
  private MessageContainerFragmentDirections() {
  }

  public static NavDirections actionMessageContainerFragmentToTermsAndConditionFragment2() {
    return new ActionOnlyNavDirections(R.id.action_messageContainerFragment_to_termsAndConditionFragment2);
  }

  public static NavDirections actionMessageContainerFragmentToBannerWebViewFragment2() {
    return new ActionOnlyNavDirections(R.id.action_messageContainerFragment_to_bannerWebViewFragment2);
  }

  public static NavDirections actionMessageContainerFragmentToMessageWebViewFragment() {
    return new ActionOnlyNavDirections(R.id.action_messageContainerFragment_to_messageWebViewFragment);
  }

  public static NavDirections actionGlobalMessageContainerFragment() {
    return NavGraphNotificationDirections.actionGlobalMessageContainerFragment();
  }
}

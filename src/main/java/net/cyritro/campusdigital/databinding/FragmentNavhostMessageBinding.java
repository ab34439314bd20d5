/*
 * Wraps the fragment_navhost_message layout: a ConstraintLayout root, stored both as the root and
 * as messageNavHostConstraintLayout, and the container found under the ID
 * notification_fragment_nav_host. inflate builds the tree, and bind checks the container, then
 * constructs the instance.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentNavhostMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageNavHostConstraintLayout;

  @NonNull
  public final FragmentContainerView notificationFragmentNavHost;

  /**
   * Private; only bind calls it, after the container lookup returned non-null.
   */
  private FragmentNavhostMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageNavHostConstraintLayout,
      @NonNull FragmentContainerView notificationFragmentNavHost) {
    this.rootView = rootView;
    this.messageNavHostConstraintLayout = messageNavHostConstraintLayout;
    this.notificationFragmentNavHost = notificationFragmentNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; addView below attaches
    // the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navhost_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostMessageBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type throws ClassCastException without reaching
    // the container check.
    ConstraintLayout messageNavHostConstraintLayout = (ConstraintLayout) rootView;

    int id = R.id.notification_fragment_nav_host;
    FragmentContainerView notificationFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
    // A missing container throws a NullPointerException whose message carries the name from
    // getResourceName, of the form package:id/notification_fragment_nav_host.
    if (notificationFragmentNavHost == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentNavhostMessageBinding((ConstraintLayout) rootView,
        messageNavHostConstraintLayout, notificationFragmentNavHost);
  }
}

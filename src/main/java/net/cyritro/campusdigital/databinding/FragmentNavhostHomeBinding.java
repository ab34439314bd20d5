/*
 * Wraps the fragment_navhost_home layout, a ConstraintLayout root holding a FragmentContainerView
 * with the ID home_fragment_nav_host. inflate builds the tree, and bind checks for the container,
 * throwing with its resource name if it is absent.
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

public final class FragmentNavhostHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind also stores this root as homeFragmentConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeFragmentConstraintLayout;

  @NonNull
  public final FragmentContainerView homeFragmentNavHost;

  private FragmentNavhostHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeFragmentConstraintLayout,
      @NonNull FragmentContainerView homeFragmentNavHost) {
    this.rootView = rootView;
    this.homeFragmentConstraintLayout = homeFragmentConstraintLayout;
    this.homeFragmentNavHost = homeFragmentNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation; parent only lends layout params, and the addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_navhost_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostHomeBinding bind(@NonNull View rootView) {
    // The root cast comes before the lookup, so a wrong root type fails with ClassCastException
    // before the container check.
    ConstraintLayout homeFragmentConstraintLayout = (ConstraintLayout) rootView;

    int id = R.id.home_fragment_nav_host;
    FragmentContainerView homeFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
    // With only one required view no labeled block is used; the error is thrown inline with the
    // name from getResourceName.
    if (homeFragmentNavHost == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentNavhostHomeBinding((ConstraintLayout) rootView, homeFragmentConstraintLayout,
        homeFragmentNavHost);
  }
}

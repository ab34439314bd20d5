/*
 * Wraps the fragment_navhost_other_service layout and exposes the FragmentContainerView found
 * under the ID other_Service_fragment_nav_host, with the ConstraintLayout root available only
 * through getRoot. inflate builds the tree and passes it to bind, which checks for the container
 * before constructing.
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

public final class FragmentNavhostOtherServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView otherServiceFragmentNavHost;

  private FragmentNavhostOtherServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView otherServiceFragmentNavHost) {
    this.rootView = rootView;
    this.otherServiceFragmentNavHost = otherServiceFragmentNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent is honoured by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navhost_other_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostOtherServiceBinding bind(@NonNull View rootView) {
    int id = R.id.other_Service_fragment_nav_host;
    FragmentContainerView otherServiceFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
    // If the container is absent, the NullPointerException message carries its resource name, and
    // the root type is never checked.
    if (otherServiceFragmentNavHost == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Because the root is cast only at construction, a non-ConstraintLayout root raises
    // ClassCastException only after the container lookup has succeeded.
    return new FragmentNavhostOtherServiceBinding((ConstraintLayout) rootView,
        otherServiceFragmentNavHost);
  }
}

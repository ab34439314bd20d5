/*
 * Wraps the fragment_navhost_menu layout and exposes its menu_fragment_nav_host container. Unlike
 * the home and message nav host bindings, the root is not kept as a separate public field and is
 * reached only through getRoot. inflate builds the tree, and bind verifies the container before
 * constructing.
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

public final class FragmentNavhostMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView menuFragmentNavHost;

  private FragmentNavhostMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView menuFragmentNavHost) {
    this.rootView = rootView;
    this.menuFragmentNavHost = menuFragmentNavHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true value
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_navhost_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostMenuBinding bind(@NonNull View rootView) {
    int id = R.id.menu_fragment_nav_host;
    FragmentContainerView menuFragmentNavHost = ViewBindings.findChildViewById(rootView, id);
    if (menuFragmentNavHost == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout only here, after the container was found, so a missing
    // container is reported before a wrong root type.
    return new FragmentNavhostMenuBinding((ConstraintLayout) rootView, menuFragmentNavHost);
  }
}

/*
 * Wraps the fragment_navhost_widget_web layout in a holder of typed view references. The inflate
 * overloads build the view tree and pass its root to bind. bind casts the root to
 * ConstraintLayout, finds the one required FrameLayout child by id, and stores root and child in
 * final fields. The root object is exposed twice, as getRoot() and as
 * homeFragmentConstraintLayout. A root of another type fails with ClassCastException, and a
 * missing child fails with NullPointerException.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentNavhostWidgetWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeFragmentConstraintLayout;

  @NonNull
  public final FrameLayout widgetWebFragment;

  private FragmentNavhostWidgetWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeFragmentConstraintLayout,
      @NonNull FrameLayout widgetWebFragment) {
    this.rootView = rootView;
    this.homeFragmentConstraintLayout = homeFragmentConstraintLayout;
    this.widgetWebFragment = widgetWebFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavhostWidgetWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavhostWidgetWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the call returns the inflated layout root rather than parent,
    // which only lends layout params here. Attaching is done by hand below, so passing
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_navhost_widget_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavhostWidgetWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search, so a break leaves it naming the view that was not found, and
    // the code after the block reports it.
    missingId: {
      ConstraintLayout homeFragmentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.widget_web_fragment;
      FrameLayout widgetWebFragment = ViewBindings.findChildViewById(rootView, id);
      if (widgetWebFragment == null) {
        break missingId;
      }

      return new FragmentNavhostWidgetWebBinding((ConstraintLayout) rootView,
          homeFragmentConstraintLayout, widgetWebFragment);
    }
    // getResourceName gives the package:type/entry form, so a missing child produces a message
    // ending in id/widget_web_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

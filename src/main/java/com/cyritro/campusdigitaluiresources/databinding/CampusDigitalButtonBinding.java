/*
 * Wraps the campus_digital_button layout. inflate creates the view tree and hands its root to
 * bind. bind looks up the button, frame layout and separator view by id and stores them in final
 * fields of a new instance. bind can also be called on its own for a view that is already
 * inflated. A missing child stops binding with a NullPointerException naming that child's id, and
 * a root that is not a ConstraintLayout fails the cast.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;

public final class CampusDigitalButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cdButton;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View layoutNavigationSeparationView;

  private CampusDigitalButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button cdButton,
      @NonNull FrameLayout frameLayout, @NonNull View layoutNavigationSeparationView) {
    this.rootView = rootView;
    this.cdButton = cdButton;
    this.frameLayout = frameLayout;
    this.layoutNavigationSeparationView = layoutNavigationSeparationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back for bind, while a
    // non-null parent still supplies layout params; adding to the parent is then done by hand.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.campus_digital_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup so a break leaves it on the view that failed. For example, if
    // cd_button is found but frameLayout is not, the message names frameLayout.
    missingId: {
      id = R.id.cd_button;
      Button cdButton = ViewBindings.findChildViewById(rootView, id);
      if (cdButton == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.layout_navigation_separation_view;
      View layoutNavigationSeparationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationSeparationView == null) {
        break missingId;
      }

      return new CampusDigitalButtonBinding((ConstraintLayout) rootView, cdButton, frameLayout,
          layoutNavigationSeparationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the campus_digital_header layout, holding its content frame, back image, separator view
 * and title text as final fields. Callers either inflate the layout through inflate, which passes
 * the new root to bind, or call bind directly on a view that already holds these children. Lookups
 * run in a fixed order. The first child not found ends binding with a NullPointerException
 * carrying that child's resource name, so later children are never checked.
 */
package com.cyritro.campusdigitaluiresources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.R;

public final class CampusDigitalHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout campusDigitalHeaderContent;

  @NonNull
  public final ImageView imageNavigationBack;

  @NonNull
  public final View layoutNavigationSeparationView;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so instances only come from bind, after every view has been found non-null.
   */
  private CampusDigitalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout campusDigitalHeaderContent, @NonNull ImageView imageNavigationBack,
      @NonNull View layoutNavigationSeparationView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.campusDigitalHeaderContent = campusDigitalHeaderContent;
    this.imageNavigationBack = imageNavigationBack;
    this.layoutNavigationSeparationView = layoutNavigationSeparationView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CampusDigitalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CampusDigitalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so inflate returns the layout root rather than the parent;
    // parent only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.campus_digital_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CampusDigitalHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: the header content, back image and separator are found but txtTitle is absent. id
    // ends as R.id.txtTitle, the block is left, and getResourceName turns it into a
    // package:type/entry name for the message.
    missingId: {
      id = R.id.campus_digital_header_content;
      FrameLayout campusDigitalHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (campusDigitalHeaderContent == null) {
        break missingId;
      }

      id = R.id.imageNavigationBack;
      ImageView imageNavigationBack = ViewBindings.findChildViewById(rootView, id);
      if (imageNavigationBack == null) {
        break missingId;
      }

      id = R.id.layout_navigation_separation_view;
      View layoutNavigationSeparationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationSeparationView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new CampusDigitalHeaderBinding((ConstraintLayout) rootView,
          campusDigitalHeaderContent, imageNavigationBack, layoutNavigationSeparationView,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the inflated widget_size_s_layout view tree to typed references: a ConstraintLayout root,
 * a WidgetSizeSCardView and a TextView. Both inflate overloads end in bind. bind looks up each
 * child by id and either builds the binding or throws with the name of the first missing id. The
 * private constructor assigns the fields once, so callers reach the views through the binding
 * instead of repeating lookups.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.widgets.sizeS.WidgetSizeSCardView;

public final class WidgetSizeSLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetSizeSCardView widgetSizeSCardView;

  @NonNull
  public final TextView widgetSizeSLabelBadgeHid;

  private WidgetSizeSLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetSizeSCardView widgetSizeSCardView,
      @NonNull TextView widgetSizeSLabelBadgeHid) {
    this.rootView = rootView;
    this.widgetSizeSCardView = widgetSizeSCardView;
    this.widgetSizeSLabelBadgeHid = widgetSizeSLabelBadgeHid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeSLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeSLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_size_s_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeSLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.widget_size_s_card_View;
      WidgetSizeSCardView widgetSizeSCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSCardView == null) {
        break missingId;
      }

      id = R.id.widget_size_s_label_badge_hid;
      TextView widgetSizeSLabelBadgeHid = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSLabelBadgeHid == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new WidgetSizeSLayoutBinding((ConstraintLayout) rootView, widgetSizeSCardView,
          widgetSizeSLabelBadgeHid);
    }
    // Converts the numeric id into its resource name so the message names the view rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

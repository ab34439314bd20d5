/*
 * Holds the ConstraintLayout root of widget_size_m_layout and its single required
 * WidgetSizeMCardView child, whose id is widget_size_m_card_View. inflate creates the tree, and
 * bind fetches that child. The public field is therefore non-null whenever a holder exists.
 * Without the child, bind throws a NullPointerException naming the id.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMCardView;

public final class WidgetSizeMLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in a constructed holder, since bind refuses to build one without this view.
   */
  @NonNull
  public final WidgetSizeMCardView widgetSizeMCardView;

  private WidgetSizeMLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetSizeMCardView widgetSizeMCardView) {
    this.rootView = rootView;
    this.widgetSizeMCardView = widgetSizeMCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeMLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeMLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is done separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_size_m_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeMLayoutBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id, which is then reported.
    int id;
    missingId: {
      WidgetSizeMCardView widgetSizeMCardView = ViewBindings.findChildViewById(rootView, R.id.widget_size_m_card_View);
      if (widgetSizeMCardView == null) {
        // The id is assigned only on the failure path, because with a single lookup there is no
        // earlier value to keep track of.
        id = R.id.widget_size_m_card_View;
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, otherwise ClassCastException.
      return new WidgetSizeMLayoutBinding((ConstraintLayout) rootView, widgetSizeMCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

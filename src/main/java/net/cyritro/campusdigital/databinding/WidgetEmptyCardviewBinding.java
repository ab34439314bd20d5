/*
 * Binds the widget_empty_cardview layout to a holder with a ConstraintLayout root and one required
 * WidgetSizeMCardView child, cvEmptyCardview. Both inflate overloads end in bind. bind looks the
 * child up once and either builds the holder or throws a NullPointerException that names the
 * missing id.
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

public final class WidgetEmptyCardviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetSizeMCardView cvEmptyCardview;

  /**
   * Private, so instances come only from bind, which has already checked that the child exists.
   */
  private WidgetEmptyCardviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetSizeMCardView cvEmptyCardview) {
    this.rootView = rootView;
    this.cvEmptyCardview = cvEmptyCardview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEmptyCardviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEmptyCardviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the next step, so attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_empty_cardview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEmptyCardviewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id, which is then reported.
    int id;
    missingId: {
      WidgetSizeMCardView cvEmptyCardview = ViewBindings.findChildViewById(rootView, R.id.cvEmptyCardview);
      if (cvEmptyCardview == null) {
        id = R.id.cvEmptyCardview;
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new WidgetEmptyCardviewBinding((ConstraintLayout) rootView, cvEmptyCardview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

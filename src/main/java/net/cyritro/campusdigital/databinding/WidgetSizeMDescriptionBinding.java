/*
 * Binds the widget_size_m_description layout. Its ConstraintLayout root is exposed both as the
 * root and as clDescription, alongside an ImageView, a TextView and a plain View. It can be
 * inflated on its own, or bound onto a view already found inside a larger layout, as
 * WidgetSizeMCardViewBinding does. Either way, bind checks the three children in order and throws
 * a NullPointerException naming the first one that is missing.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class WidgetSizeMDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed under its layout id.
   */
  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvTextDescription;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View widgetSizeMDescriptionSeparation8dp;

  private WidgetSizeMDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDescription, @NonNull ImageView ivStatus,
      @NonNull TextView tvTextDescription, @NonNull View widgetSizeMDescriptionSeparation8dp) {
    this.rootView = rootView;
    this.clDescription = clDescription;
    this.ivStatus = ivStatus;
    this.tvTextDescription = tvTextDescription;
    this.widgetSizeMDescriptionSeparation8dp = widgetSizeMDescriptionSeparation8dp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeMDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. Used when the layout stands alone rather than nested in another binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeMDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.widget_size_m_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeMDescriptionBinding bind(@NonNull View rootView) {
    // The first missing required child leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // The root itself is the clDescription view, so it is cast rather than searched for. A root
      // that is not a ConstraintLayout throws ClassCastException here, before any child is looked
      // up.
      ConstraintLayout clDescription = (ConstraintLayout) rootView;

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // Unlike its two neighbours, this id comes from the uin R class.
      id = net.cyritro.campusdigital.uin.R.id.tv_text_description;
      TextView tvTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTextDescription == null) {
        break missingId;
      }

      id = R.id.widget_size_m_description_separation8dp;
      View widgetSizeMDescriptionSeparation8dp = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMDescriptionSeparation8dp == null) {
        break missingId;
      }

      // rootView and clDescription refer to the same view, so the cast here cannot fail once the
      // earlier one has succeeded.
      return new WidgetSizeMDescriptionBinding((ConstraintLayout) rootView, clDescription, ivStatus,
          tvTextDescription, widgetSizeMDescriptionSeparation8dp);
    }
    // Reached only through a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

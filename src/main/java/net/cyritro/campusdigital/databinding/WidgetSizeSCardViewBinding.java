/*
 * Binds the widget_size_s_card_view layout: a ConstraintLayout root with seven required children
 * (a FrameLayout, a CardView, an ImageView, three TextViews and a ProgressBar). The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each child by id in field
 * order and builds the holder only if all seven are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class WidgetSizeSCardViewBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. getRoot is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout widgetCardSizeSFrameLayout;

  @NonNull
  public final CardView widgetCardViewSizeS;

  @NonNull
  public final ImageView widgetSizeSIcon;

  @NonNull
  public final TextView widgetSizeSLabelTextView;

  /**
   * A second label TextView with its own id. It is as required as widgetSizeSLabelTextView, and a
   * layout holding only one of them fails to bind.
   */
  @NonNull
  public final TextView widgetSizeSLabelTextViewBack;

  @NonNull
  public final ProgressBar widgetSizeSProgress;

  @NonNull
  public final TextView widgetSizeSTitle;

  /**
   * Stores the views as given. Their non-null state depends on bind having checked each one first.
   */
  private WidgetSizeSCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout widgetCardSizeSFrameLayout, @NonNull CardView widgetCardViewSizeS,
      @NonNull ImageView widgetSizeSIcon, @NonNull TextView widgetSizeSLabelTextView,
      @NonNull TextView widgetSizeSLabelTextViewBack, @NonNull ProgressBar widgetSizeSProgress,
      @NonNull TextView widgetSizeSTitle) {
    this.rootView = rootView;
    this.widgetCardSizeSFrameLayout = widgetCardSizeSFrameLayout;
    this.widgetCardViewSizeS = widgetCardViewSizeS;
    this.widgetSizeSIcon = widgetSizeSIcon;
    this.widgetSizeSLabelTextView = widgetSizeSLabelTextView;
    this.widgetSizeSLabelTextViewBack = widgetSizeSLabelTextViewBack;
    this.widgetSizeSProgress = widgetSizeSProgress;
    this.widgetSizeSTitle = widgetSizeSTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeSCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeSCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attachToParent set to true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.widget_size_s_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeSCardViewBinding bind(@NonNull View rootView) {
    // The first missing required child leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so a break carries the id of the first view not
      // found. For example, if only widget_size_s_progress is absent, the first five lookups
      // succeed, and id equals R.id.widget_size_s_progress when the block exits. The message then
      // ends in id/widget_size_s_progress, and widget_size_s_title is never looked up.
      id = R.id.widget_card_size_s_frameLayout;
      FrameLayout widgetCardSizeSFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardSizeSFrameLayout == null) {
        break missingId;
      }

      id = R.id.widget_cardView_size_s;
      CardView widgetCardViewSizeS = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardViewSizeS == null) {
        break missingId;
      }

      id = R.id.widget_size_s_icon;
      ImageView widgetSizeSIcon = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSIcon == null) {
        break missingId;
      }

      id = R.id.widget_size_s_label_TextView;
      TextView widgetSizeSLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSLabelTextView == null) {
        break missingId;
      }

      id = R.id.widget_size_s_label_TextViewBack;
      TextView widgetSizeSLabelTextViewBack = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSLabelTextViewBack == null) {
        break missingId;
      }

      id = R.id.widget_size_s_progress;
      ProgressBar widgetSizeSProgress = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSProgress == null) {
        break missingId;
      }

      id = R.id.widget_size_s_title;
      TextView widgetSizeSTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeSTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. The two label TextViews have
      // the same type, so swapping their argument positions would compile but bind the wrong
      // views.
      return new WidgetSizeSCardViewBinding((ConstraintLayout) rootView, widgetCardSizeSFrameLayout,
          widgetCardViewSizeS, widgetSizeSIcon, widgetSizeSLabelTextView,
          widgetSizeSLabelTextViewBack, widgetSizeSProgress, widgetSizeSTitle);
    }
    // Reached only after a break. getResourceName resolves the failing id through rootView's
    // Resources into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the widget_size_m_card_view layout: a ConstraintLayout root with eleven required parts.
 * These are two ImageViews, a ProgressBar, a FrameLayout, a CardView, five TextViews and a nested
 * description layout. bind resolves them in a fixed order and wraps the description view in its
 * own WidgetSizeMDescriptionBinding, so callers reach that layout's children through
 * widgetSizeMDescription. A missing part, whether here or inside the nested layout, ends binding
 * with a NullPointerException naming that id. A returned holder therefore always has every field
 * set.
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

public final class WidgetSizeMCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSizeMIcon;

  @NonNull
  public final ImageView ivSizeMIconBackground;

  @NonNull
  public final ProgressBar pbWidgetDebts;

  @NonNull
  public final FrameLayout widgetCardSizeMFrameLayout;

  @NonNull
  public final CardView widgetCardView;

  /**
   * A binding object rather than a view. Its getRoot returns the ConstraintLayout found under
   * widget_size_m_description, and its own fields give the views inside it.
   */
  @NonNull
  public final WidgetSizeMDescriptionBinding widgetSizeMDescription;

  @NonNull
  public final TextView widgetSizeMLabelBadgeHid;

  @NonNull
  public final TextView widgetSizeMLabelTextView;

  @NonNull
  public final TextView widgetSizeMLabelTextViewBack;

  @NonNull
  public final TextView widgetSizeMTitle;

  @NonNull
  public final TextView widgetSizeMWidgetTitle;

  /**
   * Private, so only bind creates instances, after every lookup and the nested bind have
   * succeeded.
   */
  private WidgetSizeMCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSizeMIcon, @NonNull ImageView ivSizeMIconBackground,
      @NonNull ProgressBar pbWidgetDebts, @NonNull FrameLayout widgetCardSizeMFrameLayout,
      @NonNull CardView widgetCardView,
      @NonNull WidgetSizeMDescriptionBinding widgetSizeMDescription,
      @NonNull TextView widgetSizeMLabelBadgeHid, @NonNull TextView widgetSizeMLabelTextView,
      @NonNull TextView widgetSizeMLabelTextViewBack, @NonNull TextView widgetSizeMTitle,
      @NonNull TextView widgetSizeMWidgetTitle) {
    this.rootView = rootView;
    this.ivSizeMIcon = ivSizeMIcon;
    this.ivSizeMIconBackground = ivSizeMIconBackground;
    this.pbWidgetDebts = pbWidgetDebts;
    this.widgetCardSizeMFrameLayout = widgetCardSizeMFrameLayout;
    this.widgetCardView = widgetCardView;
    this.widgetSizeMDescription = widgetSizeMDescription;
    this.widgetSizeMLabelBadgeHid = widgetSizeMLabelBadgeHid;
    this.widgetSizeMLabelTextView = widgetSizeMLabelTextView;
    this.widgetSizeMLabelTextViewBack = widgetSizeMLabelTextViewBack;
    this.widgetSizeMTitle = widgetSizeMTitle;
    this.widgetSizeMWidgetTitle = widgetSizeMWidgetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSizeMCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSizeMCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent set to true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.widget_size_m_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSizeMCardViewBinding bind(@NonNull View rootView) {
    // The first missing required child leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // Some ids are taken from net.cyritro.campusdigital.uin.R and others from this package's
      // R. Each reference must stay with the R class that declares that id, or the file no longer
      // compiles.
      id = net.cyritro.campusdigital.uin.R.id.iv_size_m_icon;
      // Lookups follow field order, and id always holds the id of the lookup in progress. The
      // break therefore reports exactly the first view that is absent.
      ImageView ivSizeMIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeMIcon == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.iv_size_m_icon_background;
      ImageView ivSizeMIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeMIconBackground == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.pbWidgetDebts;
      ProgressBar pbWidgetDebts = ViewBindings.findChildViewById(rootView, id);
      if (pbWidgetDebts == null) {
        break missingId;
      }

      id = R.id.widget_card_size_m_frameLayout;
      FrameLayout widgetCardSizeMFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardSizeMFrameLayout == null) {
        break missingId;
      }

      id = R.id.widget_cardView;
      CardView widgetCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardView == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.widget_size_m_description;
      // Fetched as a plain View because it is only handed on to the nested bind. That bind casts
      // it to ConstraintLayout and checks its children.
      View widgetSizeMDescription = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMDescription == null) {
        break missingId;
      }
      // This runs before the remaining lookups. If a view inside the description layout is
      // missing, that is reported before a missing widget_size_m_label_badge_hid or any later
      // view. The exception is thrown by WidgetSizeMDescriptionBinding.bind and does not pass
      // through this method's block.
      WidgetSizeMDescriptionBinding binding_widgetSizeMDescription = WidgetSizeMDescriptionBinding.bind(widgetSizeMDescription);

      id = net.cyritro.campusdigital.uin.R.id.widget_size_m_label_badge_hid;
      TextView widgetSizeMLabelBadgeHid = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMLabelBadgeHid == null) {
        break missingId;
      }

      id = R.id.widget_size_m_label_TextView;
      TextView widgetSizeMLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMLabelTextView == null) {
        break missingId;
      }

      id = R.id.widget_size_m_label_TextViewBack;
      TextView widgetSizeMLabelTextViewBack = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMLabelTextViewBack == null) {
        break missingId;
      }

      id = R.id.widget_size_m_title;
      TextView widgetSizeMTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMTitle == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.widget_size_m_widget_title;
      TextView widgetSizeMWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetSizeMWidgetTitle == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise ClassCastException. Several
      // arguments share the TextView type, so their order must match the constructor's parameter
      // order.
      return new WidgetSizeMCardViewBinding((ConstraintLayout) rootView, ivSizeMIcon,
          ivSizeMIconBackground, pbWidgetDebts, widgetCardSizeMFrameLayout, widgetCardView,
          binding_widgetSizeMDescription, widgetSizeMLabelBadgeHid, widgetSizeMLabelTextView,
          widgetSizeMLabelTextViewBack, widgetSizeMTitle, widgetSizeMWidgetTitle);
    }
    // Reached only after a break. The reported name comes from whichever R class supplied id, as
    // resolved by rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

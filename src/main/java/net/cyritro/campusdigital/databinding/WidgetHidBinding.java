/*
 * Binds the widget_hid layout: a ConstraintLayout root with eleven required children (five
 * TextViews, three ImageViews, a CardView, a ProgressBar and a LinearLayout). inflate builds the
 * view tree and hands its root to bind. bind looks up each child by id in a fixed order and passes
 * all of them to the private constructor. A holder is created only when every child is found.
 * Otherwise bind throws a NullPointerException naming the first missing id, so callers get either
 * a full set of non-null views or no holder at all.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class WidgetHidBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout. Callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView widgetCrBadgeTextView;

  /**
   * A separate TextView from widgetCrBadgeTextView, found by its own id. Both must be present for
   * binding to succeed.
   */
  @NonNull
  public final TextView widgetCrBadgeTextViewBack;

  @NonNull
  public final ImageView widgetHidAccessControl;

  @NonNull
  public final CardView widgetHidCardView;

  @NonNull
  public final TextView widgetHidGivenName;

  @NonNull
  public final ImageView widgetHidPhoto;

  @NonNull
  public final ProgressBar widgetHidProgressCarousel;

  @NonNull
  public final ImageView widgetHidSantanderLogo;

  @NonNull
  public final TextView widgetHidSurnames;

  @NonNull
  public final LinearLayout widgetHidTvParentView;

  @NonNull
  public final TextView widgetHidUnderTitle;

  /**
   * Stores the views without checks. Non-null values rely on bind having found every one first.
   */
  private WidgetHidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView widgetCrBadgeTextView, @NonNull TextView widgetCrBadgeTextViewBack,
      @NonNull ImageView widgetHidAccessControl, @NonNull CardView widgetHidCardView,
      @NonNull TextView widgetHidGivenName, @NonNull ImageView widgetHidPhoto,
      @NonNull ProgressBar widgetHidProgressCarousel, @NonNull ImageView widgetHidSantanderLogo,
      @NonNull TextView widgetHidSurnames, @NonNull LinearLayout widgetHidTvParentView,
      @NonNull TextView widgetHidUnderTitle) {
    this.rootView = rootView;
    this.widgetCrBadgeTextView = widgetCrBadgeTextView;
    this.widgetCrBadgeTextViewBack = widgetCrBadgeTextViewBack;
    this.widgetHidAccessControl = widgetHidAccessControl;
    this.widgetHidCardView = widgetHidCardView;
    this.widgetHidGivenName = widgetHidGivenName;
    this.widgetHidPhoto = widgetHidPhoto;
    this.widgetHidProgressCarousel = widgetHidProgressCarousel;
    this.widgetHidSantanderLogo = widgetHidSantanderLogo;
    this.widgetHidSurnames = widgetHidSurnames;
    this.widgetHidTvParentView = widgetHidTvParentView;
    this.widgetHidUnderTitle = widgetHidUnderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHidBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_hid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHidBinding bind(@NonNull View rootView) {
    // The first missing required child leaves the block with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so that, at any break, it already holds the id that failed.
      // For example, if every child up to widget_hid_givenName is found but widget_hid_photo is
      // not, the block exits with id equal to R.id.widget_hid_photo. The message then ends in
      // id/widget_hid_photo, and the later children are never looked up.
      id = R.id.widget_cr_badgeTextView;
      TextView widgetCrBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCrBadgeTextView == null) {
        break missingId;
      }

      id = R.id.widget_cr_badgeTextViewBack;
      TextView widgetCrBadgeTextViewBack = ViewBindings.findChildViewById(rootView, id);
      if (widgetCrBadgeTextViewBack == null) {
        break missingId;
      }

      id = R.id.widget_hid_access_control;
      ImageView widgetHidAccessControl = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidAccessControl == null) {
        break missingId;
      }

      id = R.id.widget_hid_cardView;
      CardView widgetHidCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidCardView == null) {
        break missingId;
      }

      id = R.id.widget_hid_givenName;
      TextView widgetHidGivenName = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidGivenName == null) {
        break missingId;
      }

      id = R.id.widget_hid_photo;
      ImageView widgetHidPhoto = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidPhoto == null) {
        break missingId;
      }

      id = R.id.widget_hid_progress_carousel;
      ProgressBar widgetHidProgressCarousel = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidProgressCarousel == null) {
        break missingId;
      }

      id = R.id.widget_hid_santander_logo;
      ImageView widgetHidSantanderLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidSantanderLogo == null) {
        break missingId;
      }

      id = R.id.widget_hid_surnames;
      TextView widgetHidSurnames = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidSurnames == null) {
        break missingId;
      }

      id = R.id.widget_hid_tv_parent_view;
      LinearLayout widgetHidTvParentView = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidTvParentView == null) {
        break missingId;
      }

      id = R.id.widget_hid_under_title;
      TextView widgetHidUnderTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetHidUnderTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. The argument order must
      // match the constructor's parameter order, because several parameters share a type and a
      // swap would still compile.
      return new WidgetHidBinding((ConstraintLayout) rootView, widgetCrBadgeTextView,
          widgetCrBadgeTextViewBack, widgetHidAccessControl, widgetHidCardView, widgetHidGivenName,
          widgetHidPhoto, widgetHidProgressCarousel, widgetHidSantanderLogo, widgetHidSurnames,
          widgetHidTvParentView, widgetHidUnderTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string, using the Resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

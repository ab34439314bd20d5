/*
 * Wraps the widget_credential layout: a ConstraintLayout root with eleven required children. These
 * are badge texts, name and title texts, images, a card view, a progress bar and a linear layout.
 * inflate builds the tree from the resource and passes it to bind. bind resolves every child by id
 * in declaration order and builds the binding only when all eleven are found. The first null
 * lookup ends the chain and becomes a NullPointerException naming that child's resource.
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

/**
 * Instances come only from bind, because the constructor is private. Every field is therefore
 * non-null and fixed once built.
 */
public final class WidgetCredentialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and widgetCrBadgeTextViewBack are separate text views with separate ids, not one view
   * reached twice.
   */
  @NonNull
  public final TextView widgetCrBadgeTextView;

  @NonNull
  public final TextView widgetCrBadgeTextViewBack;

  @NonNull
  public final ImageView widgetCredentialAccessControl;

  /**
   * Typed as CardView, so a view of another class with this id fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final CardView widgetCredentialCardView;

  @NonNull
  public final TextView widgetCredentialGivenName;

  @NonNull
  public final ImageView widgetCredentialPhoto;

  @NonNull
  public final ProgressBar widgetCredentialProgressCarousel;

  @NonNull
  public final ImageView widgetCredentialSantanderLogo;

  @NonNull
  public final TextView widgetCredentialSurnames;

  /**
   * Typed as LinearLayout, so a view of another class with this id fails with ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayout widgetCredentialTvParentView;

  @NonNull
  public final TextView widgetCredentialUnderTitle;

  private WidgetCredentialBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView widgetCrBadgeTextView, @NonNull TextView widgetCrBadgeTextViewBack,
      @NonNull ImageView widgetCredentialAccessControl,
      @NonNull CardView widgetCredentialCardView, @NonNull TextView widgetCredentialGivenName,
      @NonNull ImageView widgetCredentialPhoto,
      @NonNull ProgressBar widgetCredentialProgressCarousel,
      @NonNull ImageView widgetCredentialSantanderLogo,
      @NonNull TextView widgetCredentialSurnames,
      @NonNull LinearLayout widgetCredentialTvParentView,
      @NonNull TextView widgetCredentialUnderTitle) {
    this.rootView = rootView;
    this.widgetCrBadgeTextView = widgetCrBadgeTextView;
    this.widgetCrBadgeTextViewBack = widgetCrBadgeTextViewBack;
    this.widgetCredentialAccessControl = widgetCredentialAccessControl;
    this.widgetCredentialCardView = widgetCredentialCardView;
    this.widgetCredentialGivenName = widgetCredentialGivenName;
    this.widgetCredentialPhoto = widgetCredentialPhoto;
    this.widgetCredentialProgressCarousel = widgetCredentialProgressCarousel;
    this.widgetCredentialSantanderLogo = widgetCredentialSantanderLogo;
    this.widgetCredentialSurnames = widgetCredentialSurnames;
    this.widgetCredentialTvParentView = widgetCredentialTvParentView;
    this.widgetCredentialUnderTitle = widgetCredentialUnderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated tree detached. The caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so bind gets the layout root and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.widget_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCredentialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields. If several views are missing, only the first
      // in this sequence is reported.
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

      id = R.id.widget_credential_access_control;
      ImageView widgetCredentialAccessControl = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialAccessControl == null) {
        break missingId;
      }

      // The assignment casts the generic lookup result. A non-CardView under this id throws
      // ClassCastException, not the missing-view error.
      id = R.id.widget_credential_cardView;
      CardView widgetCredentialCardView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialCardView == null) {
        break missingId;
      }

      id = R.id.widget_credential_givenName;
      TextView widgetCredentialGivenName = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialGivenName == null) {
        break missingId;
      }

      id = R.id.widget_credential_photo;
      ImageView widgetCredentialPhoto = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialPhoto == null) {
        break missingId;
      }

      // The carousel progress bar is required like the others. A layout variant without it fails
      // here.
      id = R.id.widget_credential_progress_carousel;
      ProgressBar widgetCredentialProgressCarousel = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialProgressCarousel == null) {
        break missingId;
      }

      id = R.id.widget_credential_santander_logo;
      ImageView widgetCredentialSantanderLogo = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialSantanderLogo == null) {
        break missingId;
      }

      id = R.id.widget_credential_surnames;
      TextView widgetCredentialSurnames = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialSurnames == null) {
        break missingId;
      }

      id = R.id.widget_credential_tv_parent_view;
      // The cast to LinearLayout happens on assignment, so a view of another type with this id
      // fails here with ClassCastException.
      LinearLayout widgetCredentialTvParentView = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialTvParentView == null) {
        break missingId;
      }

      id = R.id.widget_credential_under_title;
      TextView widgetCredentialUnderTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetCredentialUnderTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed. A root of
      // another type fails at this point.
      return new WidgetCredentialBinding((ConstraintLayout) rootView, widgetCrBadgeTextView,
          widgetCrBadgeTextViewBack, widgetCredentialAccessControl, widgetCredentialCardView,
          widgetCredentialGivenName, widgetCredentialPhoto, widgetCredentialProgressCarousel,
          widgetCredentialSantanderLogo, widgetCredentialSurnames, widgetCredentialTvParentView,
          widgetCredentialUnderTitle);
    }
    // After a break, id still holds the failed lookup's constant, which getRoot's Resources turns
    // into the name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

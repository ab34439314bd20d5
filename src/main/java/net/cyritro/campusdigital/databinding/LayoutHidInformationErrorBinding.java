/*
 * Wraps the layout_hid_information_error layout, whose ConstraintLayout root is also exposed as
 * clHidInfoError, together with four text views. The lookups mix ids from two R classes: two come
 * from the net.cyritro.campusdigital.uin R class and two from the R class that names the layout.
 * Each id must be found in the inflated tree, whichever class defines it. inflate creates the tree
 * and hands it to bind, and bind can also run on an existing root.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class LayoutHidInformationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout clHidInfoError;

  @NonNull
  public final AppCompatTextView tvErrorCodeText;

  @NonNull
  public final AppCompatTextView tvErrorCodeTitle;

  @NonNull
  public final AppCompatTextView tvErrorText;

  @NonNull
  public final TextView tvHidErrorTitle;

  private LayoutHidInformationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHidInfoError, @NonNull AppCompatTextView tvErrorCodeText,
      @NonNull AppCompatTextView tvErrorCodeTitle, @NonNull AppCompatTextView tvErrorText,
      @NonNull TextView tvHidErrorTitle) {
    this.rootView = rootView;
    this.clHidInfoError = clHidInfoError;
    this.tvErrorCodeText = tvErrorCodeText;
    this.tvErrorCodeTitle = tvErrorCodeTitle;
    this.tvErrorText = tvErrorText;
    this.tvHidErrorTitle = tvHidErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHidInformationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHidInformationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_hid_information_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHidInformationErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even if every child is present.
      ConstraintLayout clHidInfoError = (ConstraintLayout) rootView;

      // Comes from the uin R class, unlike tv_error_code_title below; changing which class
      // supplies an id changes the integer that is searched for.
      id = net.cyritro.campusdigital.uin.R.id.tv_error_code_text;
      AppCompatTextView tvErrorCodeText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCodeText == null) {
        break missingId;
      }

      id = R.id.tv_error_code_title;
      AppCompatTextView tvErrorCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCodeTitle == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.tv_error_text;
      AppCompatTextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      // Declared as TextView, so only TextView members are available, while the other three are
      // AppCompatTextView.
      id = R.id.tv_hid_error_title;
      TextView tvHidErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHidErrorTitle == null) {
        break missingId;
      }

      return new LayoutHidInformationErrorBinding((ConstraintLayout) rootView,
          clHidInfoError, tvErrorCodeText, tvErrorCodeTitle, tvErrorText, tvHidErrorTitle);
    }
    // id holds the last value assigned, which is the one whose lookup failed, and getResourceName
    // resolves it against the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

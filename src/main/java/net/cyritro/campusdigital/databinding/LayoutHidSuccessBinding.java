/*
 * Binds layout_hid_success: a ConstraintLayout root, also exposed as clReaderSuccess, holding a
 * button, two images and two text views. The inflate overloads create the tree and call bind, and
 * bind looks the children up in declaration order, throwing on the first one absent.
 * LayoutHidResultBinding also calls bind on its layoutSuccess child, so any id change here affects
 * that outer binding as well.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class LayoutHidSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btSuccess;

  @NonNull
  public final ConstraintLayout clReaderSuccess;

  /**
   * Has the same field name as an image in LayoutHidErrorBinding, but each is found in its own
   * layout, so they are separate views.
   */
  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatImageView ivGreenCircle;

  @NonNull
  public final AppCompatTextView tvDetailSuccess;

  @NonNull
  public final AppCompatTextView tvSuccess;

  private LayoutHidSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btSuccess, @NonNull ConstraintLayout clReaderSuccess,
      @NonNull AppCompatImageView ivError, @NonNull AppCompatImageView ivGreenCircle,
      @NonNull AppCompatTextView tvDetailSuccess, @NonNull AppCompatTextView tvSuccess) {
    this.rootView = rootView;
    this.btSuccess = btSuccess;
    this.clReaderSuccess = clReaderSuccess;
    this.ivError = ivError;
    this.ivGreenCircle = ivGreenCircle;
    this.tvDetailSuccess = tvDetailSuccess;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHidSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHidSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_hid_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHidSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btSuccess;
      CampusDigitalButton btSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btSuccess == null) {
        break missingId;
      }

      // Taken from the root by a cast, not by id. A root that is not a ConstraintLayout throws
      // ClassCastException here, after btSuccess has already been found.
      ConstraintLayout clReaderSuccess = (ConstraintLayout) rootView;

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ivGreenCircle;
      AppCompatImageView ivGreenCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivGreenCircle == null) {
        break missingId;
      }

      id = R.id.tvDetailSuccess;
      AppCompatTextView tvDetailSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailSuccess == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      AppCompatTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // getRoot() and clReaderSuccess end up referring to one instance.
      return new LayoutHidSuccessBinding((ConstraintLayout) rootView, btSuccess,
          clReaderSuccess, ivError, ivGreenCircle, tvDetailSuccess, tvSuccess);
    }
    // Example: with ivGreenCircle absent, the checks for btSuccess and ivError pass, the third
    // check breaks, and the message names ivGreenCircle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

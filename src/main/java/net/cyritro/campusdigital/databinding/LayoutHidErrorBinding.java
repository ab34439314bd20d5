/*
 * Binds the layout_hid_error layout: a ConstraintLayout root with a button, a close image, an
 * error image and three text views. bind checks the children in a fixed order and fails on the
 * first one that is absent. The root itself is exposed twice, through getRoot and as
 * clReaderError. LayoutHidResultBinding calls bind on one of its child views, so these same
 * lookups also run when that outer layout is bound.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class LayoutHidErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btError;

  /**
   * Same object as rootView: it is the root cast to ConstraintLayout, not a separate child found
   * by id.
   */
  @NonNull
  public final ConstraintLayout clReaderError;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivError;

  @NonNull
  public final AppCompatTextView tvDetailError;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvInformation;

  private LayoutHidErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btError, @NonNull ConstraintLayout clReaderError,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivError,
      @NonNull AppCompatTextView tvDetailError, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvInformation) {
    this.rootView = rootView;
    this.btError = btError;
    this.clReaderError = clReaderError;
    this.ivClose = ivClose;
    this.ivError = ivError;
    this.tvDetailError = tvDetailError;
    this.tvError = tvError;
    this.tvInformation = tvInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHidErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHidErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_hid_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHidErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btError;
      CampusDigitalButton btError = ViewBindings.findChildViewById(rootView, id);
      if (btError == null) {
        break missingId;
      }

      // No lookup is done here because the root fills this role. The cast throws
      // ClassCastException for a root of any other type, before the remaining lookups run.
      ConstraintLayout clReaderError = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivError;
      AppCompatImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.tvDetailError;
      AppCompatTextView tvDetailError = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailError == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      AppCompatTextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot() and clReaderError return
      // the same instance.
      return new LayoutHidErrorBinding((ConstraintLayout) rootView, btError, clReaderError, ivClose,
          ivError, tvDetailError, tvError, tvInformation);
    }
    // Reached only through a break. For example, if btError and tvError are both absent, the first
    // check breaks, so the message names btError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

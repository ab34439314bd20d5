/*
 * Wraps the fragment_hid_main layout, exposing the root ConstraintLayout and seven descendant
 * views as public final fields. inflate builds the tree from the layout resource and hands it to
 * bind; bind can also be called on a tree inflated elsewhere. bind checks the children in a fixed
 * order and builds the instance only when all are present, otherwise it throws with the first
 * missing ID.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentHidMainBinding implements ViewBinding {
  /**
   * Backing value for getRoot; bind passes the same root object as clHidMain.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHidMain;

  @NonNull
  public final ConstraintLayout clHidStatus;

  @NonNull
  public final ConstraintLayout clInformation;

  @NonNull
  public final AppCompatImageView ivHIDPhone;

  @NonNull
  public final ImageView ivHidStatus;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppCompatTextView tvDetailState;

  @NonNull
  public final TextView tvHidStatus;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private FragmentHidMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHidMain, @NonNull ConstraintLayout clHidStatus,
      @NonNull ConstraintLayout clInformation, @NonNull AppCompatImageView ivHIDPhone,
      @NonNull ImageView ivHidStatus, @NonNull AppCompatTextView tvDetail,
      @NonNull AppCompatTextView tvDetailState, @NonNull TextView tvHidStatus) {
    this.rootView = rootView;
    this.clHidMain = clHidMain;
    this.clHidStatus = clHidStatus;
    this.clInformation = clInformation;
    this.ivHIDPhone = ivHIDPhone;
    this.ivHidStatus = ivHidStatus;
    this.tvDetail = tvDetail;
    this.tvDetailState = tvDetailState;
    this.tvHidStatus = tvHidStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHidMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHidMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent forced false, so the parent only supplies layout parameters;
    // attaching happens below via addView, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hid_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHidMainBinding bind(@NonNull View rootView) {
    // The labeled block lets each failed lookup jump straight to the error path with id still set
    // to the ID that failed; the order of lookups decides which ID is reported when several are
    // missing, e.g. if clInformation and tvDetail are both absent, only clInformation is named.
    int id;
    missingId: {
      // Cast before any lookup, so a non-ConstraintLayout root fails with ClassCastException
      // rather than a missing-ID error.
      ConstraintLayout clHidMain = (ConstraintLayout) rootView;

      id = R.id.clHidStatus;
      ConstraintLayout clHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (clHidStatus == null) {
        break missingId;
      }

      id = R.id.clInformation;
      ConstraintLayout clInformation = ViewBindings.findChildViewById(rootView, id);
      if (clInformation == null) {
        break missingId;
      }

      id = R.id.ivHIDPhone;
      AppCompatImageView ivHIDPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivHIDPhone == null) {
        break missingId;
      }

      id = R.id.ivHidStatus;
      ImageView ivHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHidStatus == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDetailState;
      AppCompatTextView tvDetailState = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailState == null) {
        break missingId;
      }

      id = R.id.tvHidStatus;
      TextView tvHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHidStatus == null) {
        break missingId;
      }

      return new FragmentHidMainBinding((ConstraintLayout) rootView, clHidMain, clHidStatus,
          clInformation, ivHIDPhone, ivHidStatus, tvDetail, tvDetailState, tvHidStatus);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

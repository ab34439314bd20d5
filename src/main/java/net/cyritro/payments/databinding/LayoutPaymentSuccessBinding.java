/*
 * Binds the layout_payment_success layout: a CampusDigitalButton, an ImageView, a LinearLayout and
 * four TextViews inside a ConstraintLayout root. inflate builds the views and calls bind, which
 * resolves every child by id. bind stops at the first absent child and throws a
 * NullPointerException that names it. clPaymentSuccess is filled from the root itself, so it and
 * getRoot() return the same object.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.payments.R;

public final class LayoutPaymentSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btAccept;

  /**
   * Not a child lookup: bind assigns the root here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clPaymentSuccess;

  @NonNull
  public final ImageView ivPaymentSuccess;

  /**
   * Looked up from the root like every other field. findChildViewById searches below the root at
   * any depth, so views nested inside other children are still found.
   */
  @NonNull
  public final LinearLayout layUserName;

  @NonNull
  public final TextView tvMessageSuccess;

  @NonNull
  public final TextView txtComma;

  @NonNull
  public final TextView txtThank;

  @NonNull
  public final TextView txtUserName;

  private LayoutPaymentSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btAccept, @NonNull ConstraintLayout clPaymentSuccess,
      @NonNull ImageView ivPaymentSuccess, @NonNull LinearLayout layUserName,
      @NonNull TextView tvMessageSuccess, @NonNull TextView txtComma, @NonNull TextView txtThank,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.btAccept = btAccept;
    this.clPaymentSuccess = clPaymentSuccess;
    this.ivPaymentSuccess = ivPaymentSuccess;
    this.layUserName = layUserName;
    this.tvMessageSuccess = tvMessageSuccess;
    this.txtComma = txtComma;
    this.txtThank = txtThank;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentSuccessBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Seven lookups run in this order: btAccept, ivPaymentSuccess, layUserName, tvMessageSuccess,
    // txtComma, txtThank, txtUserName. id always holds the one being tried, so a layout missing
    // both txtThank and txtUserName reports txtThank.
    missingId: {
      id = R.id.btAccept;
      CampusDigitalButton btAccept = ViewBindings.findChildViewById(rootView, id);
      if (btAccept == null) {
        break missingId;
      }

      // The cast comes only after btAccept is found. If btAccept is missing, the missing-view
      // error is thrown first, even when the root is of the wrong class.
      ConstraintLayout clPaymentSuccess = (ConstraintLayout) rootView;

      id = R.id.ivPaymentSuccess;
      ImageView ivPaymentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentSuccess == null) {
        break missingId;
      }

      id = R.id.layUserName;
      LinearLayout layUserName = ViewBindings.findChildViewById(rootView, id);
      if (layUserName == null) {
        break missingId;
      }

      id = R.id.tvMessageSuccess;
      TextView tvMessageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSuccess == null) {
        break missingId;
      }

      id = R.id.txtComma;
      TextView txtComma = ViewBindings.findChildViewById(rootView, id);
      if (txtComma == null) {
        break missingId;
      }

      id = R.id.txtThank;
      TextView txtThank = ViewBindings.findChildViewById(rootView, id);
      if (txtThank == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // rootView and clPaymentSuccess receive the same ConstraintLayout, once from this cast and
      // once from the earlier one.
      return new LayoutPaymentSuccessBinding((ConstraintLayout) rootView, btAccept,
          clPaymentSuccess, ivPaymentSuccess, layUserName, tvMessageSuccess, txtComma, txtThank,
          txtUserName);
    }
    // Reached only through a break, with id set by the step that failed; the message carries that
    // id's package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

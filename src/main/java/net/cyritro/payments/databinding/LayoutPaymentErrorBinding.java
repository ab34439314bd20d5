/*
 * Binds the layout_payment_error layout, exposing a CampusDigitalButton, two ImageViews and two
 * TextViews along with the root. inflate creates the views and passes the root to bind, which
 * checks each child in turn and throws with the resource name of the first one absent. The root
 * fills two fields: rootView and clPaymentError refer to the same ConstraintLayout object, so
 * changes made through either affect the same view.
 */
package net.cyritro.payments.databinding;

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

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.payments.R;

public final class LayoutPaymentErrorBinding implements ViewBinding {
  /**
   * Same object as clPaymentError; bind fills both from the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btClose;

  /**
   * Not looked up among the children: bind sets it to the root itself, so it is the layout's outer
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clPaymentError;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPaymentError;

  @NonNull
  public final TextView tvMessageDescription;

  @NonNull
  public final TextView tvMessageError;

  private LayoutPaymentErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btClose, @NonNull ConstraintLayout clPaymentError,
      @NonNull ImageView ivClose, @NonNull ImageView ivPaymentError,
      @NonNull TextView tvMessageDescription, @NonNull TextView tvMessageError) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.clPaymentError = clPaymentError;
    this.ivClose = ivClose;
    this.ivPaymentError = ivPaymentError;
    this.tvMessageDescription = tvMessageDescription;
    this.tvMessageError = tvMessageError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so parent must
    // not be null when it is true.
    View root = inflater.inflate(R.layout.layout_payment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentErrorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // The lookup order is btClose, ivClose, ivPaymentError, tvMessageDescription, then
    // tvMessageError. A break leaves id on the first missing one, so if both text views are absent
    // only tvMessageDescription is reported.
    missingId: {
      id = R.id.btClose;
      // The result is cast to CampusDigitalButton here, so if the view with this id is of another
      // class, a ClassCastException is thrown instead of the missing-view error.
      CampusDigitalButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      // The root is cast between the first and second lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException after btClose is found but before
      // ivClose is checked.
      ConstraintLayout clPaymentError = (ConstraintLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPaymentError;
      ImageView ivPaymentError = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentError == null) {
        break missingId;
      }

      id = R.id.tvMessageDescription;
      TextView tvMessageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDescription == null) {
        break missingId;
      }

      id = R.id.tvMessageError;
      TextView tvMessageError = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageError == null) {
        break missingId;
      }

      return new LayoutPaymentErrorBinding((ConstraintLayout) rootView, btClose, clPaymentError,
          ivClose, ivPaymentError, tvMessageDescription, tvMessageError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

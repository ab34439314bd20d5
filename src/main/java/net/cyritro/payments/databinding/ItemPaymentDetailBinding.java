/*
 * Binds one payment detail row: a ConstraintLayout root with a LinearLayout lyTotal and five
 * TextViews. bind resolves the six ids in a fixed order and reports the first missing one by
 * resource name through a NullPointerException. Instances only cache view references, so keeping
 * one binding per inflated row avoids repeating the id lookups whenever values are written into
 * it.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class ItemPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lyTotal;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtISO;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTotalISO;

  @NonNull
  public final TextView txtValue;

  private ItemPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lyTotal, @NonNull TextView txtDescription, @NonNull TextView txtISO,
      @NonNull TextView txtTotal, @NonNull TextView txtTotalISO, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.lyTotal = lyTotal;
    this.txtDescription = txtDescription;
    this.txtISO = txtISO;
    this.txtTotal = txtTotal;
    this.txtTotalISO = txtTotalISO;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the row's parent with attachToRoot false gives the root the parent's layout params
    // without adding it to the parent.
    View root = inflater.inflate(R.layout.item_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.lyTotal;
      LinearLayout lyTotal = ViewBindings.findChildViewById(rootView, id);
      if (lyTotal == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // txtISO and txtTotalISO are separate ids, and both must be present for bind to succeed.
      id = R.id.txtISO;
      TextView txtISO = ViewBindings.findChildViewById(rootView, id);
      if (txtISO == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTotalISO;
      TextView txtTotalISO = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalISO == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      // The five TextViews share one type, so only the argument order ties each to its field.
      // Swapping two of them would still compile but bind the wrong views; the order matches the
      // constructor's parameter list.
      return new ItemPaymentDetailBinding((ConstraintLayout) rootView, lyTotal, txtDescription,
          txtISO, txtTotal, txtTotalISO, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // As in the other lookups, id names the first view found missing, since later ids are never
    // assigned after the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

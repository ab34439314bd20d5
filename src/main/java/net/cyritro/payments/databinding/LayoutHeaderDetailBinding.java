/*
 * Binds the header section of the payment detail screen: a ConstraintLayout root with seven
 * required TextViews. FragmentPaymentDetailBinding.bind passes its included header view into bind
 * here and exposes the result as contentHeaderDetail. A missing id here therefore aborts that
 * outer bind as well. bind checks ids in order from txt_amount to txt_status and stops at the
 * first absent view.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class LayoutHeaderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDebit;

  @NonNull
  public final TextView txtExpires;

  @NonNull
  public final TextView txtExpiresCount;

  /**
   * Maps to the id txt_ISO, unlike ItemPaymentDetailBinding.txtISO, which maps to txtISO.
   */
  @NonNull
  public final TextView txtISO;

  @NonNull
  public final TextView txtRef;

  @NonNull
  public final TextView txtStatus;

  private LayoutHeaderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtAmount, @NonNull TextView txtDebit, @NonNull TextView txtExpires,
      @NonNull TextView txtExpiresCount, @NonNull TextView txtISO, @NonNull TextView txtRef,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.txtAmount = txtAmount;
    this.txtDebit = txtDebit;
    this.txtExpires = txtExpires;
    this.txtExpiresCount = txtExpiresCount;
    this.txtISO = txtISO;
    this.txtRef = txtRef;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_header_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_debit;
      TextView txtDebit = ViewBindings.findChildViewById(rootView, id);
      if (txtDebit == null) {
        break missingId;
      }

      id = R.id.txt_expires;
      TextView txtExpires = ViewBindings.findChildViewById(rootView, id);
      if (txtExpires == null) {
        break missingId;
      }

      id = R.id.txt_expires_count;
      TextView txtExpiresCount = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiresCount == null) {
        break missingId;
      }

      // The layout id is txt_ISO with an underscore while the field is txtISO; renaming the id in
      // the layout requires the same change here.
      id = R.id.txt_ISO;
      TextView txtISO = ViewBindings.findChildViewById(rootView, id);
      if (txtISO == null) {
        break missingId;
      }

      id = R.id.txt_ref;
      TextView txtRef = ViewBindings.findChildViewById(rootView, id);
      if (txtRef == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // All seven views are TextViews, so only the argument order links each one to its field; it
      // mirrors the constructor's parameter list.
      return new LayoutHeaderDetailBinding((ConstraintLayout) rootView, txtAmount, txtDebit,
          txtExpires, txtExpiresCount, txtISO, txtRef, txtStatus);
    }
    // If, say, txt_expires is absent, id still holds R.id.txt_expires and the message names it;
    // later views such as txt_status are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

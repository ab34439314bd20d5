/*
 * Binds the payment_list_fragment layout: a RecyclerView and a TextView under a ConstraintLayout
 * root. inflate creates the views and hands the root to bind. bind looks up the two children by id
 * in that order and builds the binding only when both exist; otherwise it throws, naming the first
 * one missing.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class PaymentListFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled from the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView paymentListRecyclerView;

  @NonNull
  public final TextView paymentListTextviewNoData;

  private PaymentListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView paymentListRecyclerView,
      @NonNull TextView paymentListTextviewNoData) {
    this.rootView = rootView;
    this.paymentListRecyclerView = paymentListRecyclerView;
    this.paymentListTextviewNoData = paymentListTextviewNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. attachToParent is honoured by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // If the RecyclerView is missing, the message names payment_list_RecyclerView and the TextView
    // is not looked up. If only the TextView is missing, its id is reported instead.
    missingId: {
      id = R.id.payment_list_RecyclerView;
      RecyclerView paymentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRecyclerView == null) {
        break missingId;
      }

      id = R.id.payment_list_textview_no_data;
      TextView paymentListTextviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (paymentListTextviewNoData == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after both children were found.
      return new PaymentListFragmentBinding((ConstraintLayout) rootView, paymentListRecyclerView,
          paymentListTextviewNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

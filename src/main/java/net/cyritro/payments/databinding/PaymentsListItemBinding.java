/*
 * Binds the payments_list_item layout: two LinearLayouts, six TextViews and an ImageButton inside
 * a ConstraintLayout root. inflate creates the views and calls bind, which resolves the children
 * by id in a fixed order. bind throws a NullPointerException naming the first child not found.
 * paymentListCellView is not looked up but set to the root, so it and getRoot() are the same
 * object. The three-argument inflate lets a caller pass a parent for layout params while keeping
 * attachToParent false, so the root stays detached.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class PaymentsListItemBinding implements ViewBinding {
  /**
   * Same object as paymentListCellView; bind gives both the view it was passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView paymentItemAmount;

  @NonNull
  public final TextView paymentItemConcept;

  @NonNull
  public final TextView paymentItemConcept2;

  @NonNull
  public final TextView paymentItemCurrency;

  @NonNull
  public final TextView paymentItemExpirationDate;

  @NonNull
  public final TextView paymentItemStatus;

  /**
   * Not a child: bind assigns it the root itself rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout paymentListCellView;

  @NonNull
  public final ImageButton paymentListItemButton;

  private PaymentsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2,
      @NonNull TextView paymentItemAmount, @NonNull TextView paymentItemConcept,
      @NonNull TextView paymentItemConcept2, @NonNull TextView paymentItemCurrency,
      @NonNull TextView paymentItemExpirationDate, @NonNull TextView paymentItemStatus,
      @NonNull ConstraintLayout paymentListCellView, @NonNull ImageButton paymentListItemButton) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.paymentItemAmount = paymentItemAmount;
    this.paymentItemConcept = paymentItemConcept;
    this.paymentItemConcept2 = paymentItemConcept2;
    this.paymentItemCurrency = paymentItemCurrency;
    this.paymentItemExpirationDate = paymentItemExpirationDate;
    this.paymentItemStatus = paymentItemStatus;
    this.paymentListCellView = paymentListCellView;
    this.paymentListItemButton = paymentListItemButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.payments_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Nine ids are tried in this order: linearLayout, linearLayout2, the six payment_item ids,
    // then payment_list_item_button. id is set before each try, so a missing payment_item_currency
    // is reported even if later views are missing too.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.payment_item_amount;
      TextView paymentItemAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemAmount == null) {
        break missingId;
      }

      id = R.id.payment_item_concept;
      TextView paymentItemConcept = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemConcept == null) {
        break missingId;
      }

      id = R.id.payment_item_concept2;
      TextView paymentItemConcept2 = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemConcept2 == null) {
        break missingId;
      }

      id = R.id.payment_item_currency;
      TextView paymentItemCurrency = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemCurrency == null) {
        break missingId;
      }

      id = R.id.payment_item_expirationDate;
      TextView paymentItemExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemExpirationDate == null) {
        break missingId;
      }

      id = R.id.payment_item_status;
      TextView paymentItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemStatus == null) {
        break missingId;
      }

      // Cast placed just before the last lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first eight children are found.
      ConstraintLayout paymentListCellView = (ConstraintLayout) rootView;

      id = R.id.payment_list_item_button;
      // The result is cast to ImageButton, so a view of another class with this id throws
      // ClassCastException rather than the missing-view error.
      ImageButton paymentListItemButton = ViewBindings.findChildViewById(rootView, id);
      if (paymentListItemButton == null) {
        break missingId;
      }

      // rootView and paymentListCellView receive the same object.
      return new PaymentsListItemBinding((ConstraintLayout) rootView, linearLayout, linearLayout2,
          paymentItemAmount, paymentItemConcept, paymentItemConcept2, paymentItemCurrency,
          paymentItemExpirationDate, paymentItemStatus, paymentListCellView, paymentListItemButton);
    }
    // id here is the one from the step that broke out; it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

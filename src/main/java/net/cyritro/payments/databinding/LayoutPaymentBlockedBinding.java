/*
 * Holds typed references to the views of the layout_payment_blocked layout: a root
 * ConstraintLayout, one ImageView and two TextViews. Both inflate overloads create the views from
 * that layout and pass the root to bind. bind looks up each child by id and either builds the
 * binding or throws, naming the first child it could not find. Callers then reach the views
 * through the public final fields and add getRoot() to a screen.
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

import net.cyritro.payments.R;

public final class LayoutPaymentBlockedBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPaymentBlocked;

  @NonNull
  public final TextView tvMessageBlocked;

  @NonNull
  public final TextView tvMessageBlockedDescription;

  private LayoutPaymentBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPaymentBlocked, @NonNull TextView tvMessageBlocked,
      @NonNull TextView tvMessageBlockedDescription) {
    this.rootView = rootView;
    this.ivPaymentBlocked = ivPaymentBlocked;
    this.tvMessageBlocked = tvMessageBlocked;
    this.tvMessageBlockedDescription = tvMessageBlockedDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here. The
    // addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentBlockedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Each step stores its id in id before the lookup, so after a break id holds the one that
    // failed. For example, if ivPaymentBlocked is found but tvMessageBlocked is not, the message
    // names tvMessageBlocked and the third view is never looked up.
    missingId: {
      id = R.id.ivPaymentBlocked;
      ImageView ivPaymentBlocked = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentBlocked == null) {
        break missingId;
      }

      id = R.id.tvMessageBlocked;
      TextView tvMessageBlocked = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBlocked == null) {
        break missingId;
      }

      id = R.id.tvMessageBlockedDescription;
      TextView tvMessageBlockedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBlockedDescription == null) {
        break missingId;
      }

      // The ConstraintLayout cast is only checked here, after all three children were found; a
      // root of another class throws ClassCastException at this point.
      return new LayoutPaymentBlockedBinding((ConstraintLayout) rootView, ivPaymentBlocked,
          tvMessageBlocked, tvMessageBlockedDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_payment_button layout: it finds a Button, a FrameLayout and a plain View under
 * a ConstraintLayout root and keeps them in public final fields. inflate creates the views and
 * calls bind, and bind can also be used on a root inflated elsewhere. Any failed lookup becomes a
 * NullPointerException carrying the missing view's resource name. As a result, a layout edit that
 * drops or renames one of these ids fails when binding rather than on later use of a field.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class LayoutPaymentButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPayment;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View layoutNavigationSeparationView;

  private LayoutPaymentButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPayment, @NonNull FrameLayout frameLayout,
      @NonNull View layoutNavigationSeparationView) {
    this.rootView = rootView;
    this.buttonPayment = buttonPayment;
    this.frameLayout = frameLayout;
    this.layoutNavigationSeparationView = layoutNavigationSeparationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards handles both attach choices through the
    // same inflation. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_payment_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentButtonBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    // Lookups run in field order, and the first null ends the block with id still set to that
    // view's id. For example, a missing frameLayout is reported as frameLayout, and the separator
    // view is never looked up.
    missingId: {
      id = R.id.button_payment;
      Button buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Typed as plain View, so the view behind this id can be of any view class without a cast
      // failure.
      id = R.id.layout_navigation_separation_view;
      View layoutNavigationSeparationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationSeparationView == null) {
        break missingId;
      }

      return new LayoutPaymentButtonBinding((ConstraintLayout) rootView, buttonPayment, frameLayout,
          layoutNavigationSeparationView);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

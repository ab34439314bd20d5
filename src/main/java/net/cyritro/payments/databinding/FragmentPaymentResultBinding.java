/*
 * Binds the payment result screen, which includes two layouts, one for an error outcome and one
 * for a success outcome, each wrapped in its own binding. bind finds each include by id as a plain
 * View and delegates to the matching sub-binding's bind, so one call resolves the whole tree or
 * throws. Both includes are required; the absence of either one raises the NullPointerException
 * below.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class FragmentPaymentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutPaymentErrorBinding layoutError;

  @NonNull
  public final LayoutPaymentSuccessBinding layoutSuccess;

  private FragmentPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutPaymentErrorBinding layoutError,
      @NonNull LayoutPaymentSuccessBinding layoutSuccess) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutSuccess = layoutSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentResultBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Any exception from LayoutPaymentErrorBinding.bind propagates before the success include is
      // even looked up.
      LayoutPaymentErrorBinding binding_layoutError = LayoutPaymentErrorBinding.bind(layoutError);

      id = R.id.layoutSuccess;
      View layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }
      LayoutPaymentSuccessBinding binding_layoutSuccess = LayoutPaymentSuccessBinding.bind(layoutSuccess);

      return new FragmentPaymentResultBinding((ConstraintLayout) rootView, binding_layoutError,
          binding_layoutSuccess);
    }
    // id here is the id of layoutError or of layoutSuccess, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

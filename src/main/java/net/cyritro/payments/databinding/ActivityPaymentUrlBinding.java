/*
 * Wraps the inflated payment URL screen, holding its root ConstraintLayout and the one TextView it
 * requires. Both inflate overloads end in bind, and bind alone calls the private constructor, so
 * every instance holds non-null views found by id.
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

public final class ActivityPaymentUrlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPaymentUrl;

  private ActivityPaymentUrlBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPaymentUrl) {
    this.rootView = rootView;
    this.tvPaymentUrl = tvPaymentUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentUrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentUrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by addView below so that the returned
    // view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_payment_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentUrlBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.tvPaymentUrl;
      TextView tvPaymentUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentUrl == null) {
        break missingId;
      }

      return new ActivityPaymentUrlBinding((ConstraintLayout) rootView, tvPaymentUrl);
    }
    // getResourceName turns the int id into a readable name of the form package:id/tvPaymentUrl
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

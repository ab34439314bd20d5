/*
 * Wraps the loading layout, a ConstraintLayout root holding one progress bar, in an object that
 * exposes that bar as a typed field. Both inflate methods build the view tree and end in bind, and
 * callers can also pass an already inflated view to bind directly; bind throws with the bar's
 * resource name if it is absent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class LoadingResponseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingResponseProgressBar;

  private LoadingResponseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingResponseProgressBar) {
    this.rootView = rootView;
    this.loadingResponseProgressBar = loadingResponseProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingResponseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingResponseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so parent only supplies layout params; attaching happens
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.loading_response_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingResponseFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    missingId: {
      id = net.cyritro.campusdigital.uin.R.id.loading_response_progressBar;
      ProgressBar loadingResponseProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingResponseProgressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout.
      return new LoadingResponseFragmentBinding((ConstraintLayout) rootView,
          loadingResponseProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

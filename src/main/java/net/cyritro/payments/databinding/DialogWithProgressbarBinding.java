/*
 * Binds the progress dialog layout, whose root is a RelativeLayout containing one required
 * ProgressBar. inflate builds the view tree from R.layout.dialog_with_progressbar and hands it to
 * bind. bind looks the ProgressBar up by id and either returns a binding or throws naming the
 * missing id. getRoot returns the same RelativeLayout that bind received.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class DialogWithProgressbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar dialogWithProgressbarProgressBar;

  private DialogWithProgressbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar dialogWithProgressbarProgressBar) {
    this.rootView = rootView;
    this.dialogWithProgressbarProgressBar = dialogWithProgressbarProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater derive layout params from
    // parent, while leaving the attach decision to the check below.
    View root = inflater.inflate(R.layout.dialog_with_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithProgressbarBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.dialog_with_progressbar_progressBar;
      ProgressBar dialogWithProgressbarProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogWithProgressbarProgressBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a root of another type fails here
      // with ClassCastException rather than the NullPointerException below.
      return new DialogWithProgressbarBinding((RelativeLayout) rootView,
          dialogWithProgressbarProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_progressbar layout: one ProgressBar inside a ConstraintLayout root. The root is
 * exposed both as getRoot() and as clProgressBar. With only one child to check, bind needs no
 * labeled block and throws directly if the ProgressBar is missing.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.payments.R;

public final class LayoutProgressbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final ProgressBar progress;

  private LayoutProgressbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgressBar, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.clProgressBar = clProgressBar;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the addView below attaches it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressbarBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another class fails with ClassCastException without the
    // ProgressBar ever being checked.
    ConstraintLayout clProgressBar = (ConstraintLayout) rootView;

    int id = R.id.progress;
    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
    // A missing progress view ends binding with a NullPointerException whose message carries the
    // id's resource name.
    if (progress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The same root object is passed twice, as rootView and as clProgressBar.
    return new LayoutProgressbarBinding((ConstraintLayout) rootView, clProgressBar, progress);
  }
}

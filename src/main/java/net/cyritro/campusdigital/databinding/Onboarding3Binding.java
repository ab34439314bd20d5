/*
 * Wraps the onboarding3 layout: an image view and a text view under a ConstraintLayout root. The
 * root is exposed twice, through getRoot and as layoutFatherOnboarding3. inflate creates the tree
 * and passes it to bind, which looks up both children and builds the binding only when all are
 * present. A missing child raises a NullPointerException naming the resource id that failed.
 */
package net.cyritro.campusdigital.databinding;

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

import net.cyritro.campusdigital.R;

public final class Onboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout layoutFatherOnboarding3;

  @NonNull
  public final TextView textView;

  private Onboarding3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layoutFatherOnboarding3, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutFatherOnboarding3 = layoutFatherOnboarding3;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the returned root stays unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view returned by inflate with attach false is the layout root. bind depends on that, so
    // the optional add to parent comes after inflation.
    View root = inflater.inflate(R.layout.onboarding3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // layoutFatherOnboarding3 is the root view itself, not a looked-up child. The cast runs only
      // after imageView is found and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutFatherOnboarding3 = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and layoutFatherOnboarding3 refer to the same ConstraintLayout instance.
      return new Onboarding3Binding((ConstraintLayout) rootView, imageView,
          layoutFatherOnboarding3, textView);
    }
    // The message uses whichever of the two ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

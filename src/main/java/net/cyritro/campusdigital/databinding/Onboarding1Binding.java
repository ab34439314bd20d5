/*
 * Wraps the onboarding1 layout: inflate builds the view tree from the resource, and bind resolves
 * one image view and two text views beneath the root. The binding keeps those views and the root
 * in final fields, and getRoot hands the root back to whoever hosts it. All three children are
 * required. bind looks them up in a fixed order and throws on the first one it cannot find.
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

public final class Onboarding1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView onboarding1TextViewMessage;

  @NonNull
  public final TextView onboarding1TextViewTitle;

  private Onboarding1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView onboarding1TextViewMessage,
      @NonNull TextView onboarding1TextViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.onboarding1TextViewMessage = onboarding1TextViewMessage;
    this.onboarding1TextViewTitle = onboarding1TextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Onboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. The caller decides where getRoot is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Onboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. Attachment is done manually below so that bind
    // always receives the layout's own root. A true attachToParent with a null parent cannot
    // succeed.
    View root = inflater.inflate(R.layout.onboarding1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Onboarding1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
      // This id must therefore belong to a descendant.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.onboarding1_textView_message;
      TextView onboarding1TextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (onboarding1TextViewMessage == null) {
        break missingId;
      }

      id = R.id.onboarding1_textView_title;
      TextView onboarding1TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (onboarding1TextViewTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup succeeds. A root of
      // another type then fails with ClassCastException.
      return new Onboarding1Binding((ConstraintLayout) rootView, imageView,
          onboarding1TextViewMessage, onboarding1TextViewTitle);
    }
    // Reached only through a break. id still holds the lookup that returned null, which gives the
    // resource name reported in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

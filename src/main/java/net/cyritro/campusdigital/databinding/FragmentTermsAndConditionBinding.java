/*
 * Wraps the fragment_terms_and_condition layout, whose binding needs no child lookups. inflate
 * builds the tree and passes its root to bind. bind null-checks the root and casts it to
 * FrameLayout. That one object is stored both as rootView and as fragmentTermsAndCondition.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigital.R;

public final class FragmentTermsAndConditionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout fragmentTermsAndCondition;

  private FragmentTermsAndConditionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentTermsAndCondition) {
    this.rootView = rootView;
    this.fragmentTermsAndCondition = fragmentTermsAndCondition;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself. Attaching, done below, needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_and_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged and end up stored in both fields, so this check is
    // the only guard against a binding without views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    FrameLayout fragmentTermsAndCondition = (FrameLayout) rootView;

    return new FragmentTermsAndConditionBinding((FrameLayout) rootView, fragmentTermsAndCondition);
  }
}

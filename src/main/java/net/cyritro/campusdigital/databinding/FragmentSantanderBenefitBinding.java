/*
 * Wraps the fragment_santander_benefit layout, whose binding needs no child lookups. inflate
 * builds the tree and hands its root to bind. bind only null-checks the root and casts it to
 * FrameLayout. The same object fills both rootView and fragmentSantanderBenefit.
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

public final class FragmentSantanderBenefitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout fragmentSantanderBenefit;

  private FragmentSantanderBenefitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentSantanderBenefit) {
    this.rootView = rootView;
    this.fragmentSantanderBenefit = fragmentSantanderBenefit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSantanderBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSantanderBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root; attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_santander_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSantanderBenefitBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a binding holding nulls. This explicit check is
    // therefore what turns a null root into NullPointerException("rootView").
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout fragmentSantanderBenefit = (FrameLayout) rootView;

    return new FragmentSantanderBenefitBinding((FrameLayout) rootView, fragmentSantanderBenefit);
  }
}

/*
 * Wraps the activity_home layout, whose root is itself a FragmentContainerView, in a binding
 * object. bind does no child lookups: it rejects a null root and exposes the same view both as the
 * root and as homeActivityContainerView.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import net.cyritro.campusdigital.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView homeActivityContainerView;

  private ActivityHomeBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
      @NonNull androidx.fragment.app.FragmentContainerView homeActivityContainerView) {
    this.rootView = rootView;
    this.homeActivityContainerView = homeActivityContainerView;
  }

  @Override
  @NonNull
  public androidx.fragment.app.FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field and the root point to the same object, so a change made through either
    // is visible through both. A root of any other type fails this cast.
    androidx.fragment.app.FragmentContainerView homeActivityContainerView = (androidx.fragment.app.FragmentContainerView) rootView;

    return new ActivityHomeBinding((androidx.fragment.app.FragmentContainerView) rootView, homeActivityContainerView);
  }
}

/*
 * Wraps the activity_splash_screen layout, whose root is a FragmentContainerView. With no children
 * to find, bind only checks for null and casts, then stores that one view as both root and
 * splashActivityNavHost.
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

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView splashActivityNavHost;

  private ActivitySplashScreenBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
      @NonNull androidx.fragment.app.FragmentContainerView splashActivityNavHost) {
    this.rootView = rootView;
    this.splashActivityNavHost = splashActivityNavHost;
  }

  @Override
  @NonNull
  public androidx.fragment.app.FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root type must match the cast in bind, or inflating through either overload
    // throws.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and would
    // be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FragmentContainerView fails here with ClassCastException.
    androidx.fragment.app.FragmentContainerView splashActivityNavHost = (androidx.fragment.app.FragmentContainerView) rootView;

    return new ActivitySplashScreenBinding((androidx.fragment.app.FragmentContainerView) rootView, splashActivityNavHost);
  }
}

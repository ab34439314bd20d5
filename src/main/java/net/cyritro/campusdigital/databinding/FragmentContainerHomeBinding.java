/*
 * Binds the fragment_container_home layout, whose only referenced view is its root FrameLayout, so
 * bind makes no child lookups and has no missing-id path. bind checks the root for null, casts it
 * and stores it twice, as rootView and as fragmentContainerHome.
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

public final class FragmentContainerHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerHome;

  private FragmentContainerHomeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainerHome) {
    this.rootView = rootView;
    this.fragmentContainerHome = fragmentContainerHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContainerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContainerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_container_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContainerHomeBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would produce a binding whose
    // two fields are both null despite their annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root of any other type throws ClassCastException here.
    FrameLayout fragmentContainerHome = (FrameLayout) rootView;

    return new FragmentContainerHomeBinding((FrameLayout) rootView, fragmentContainerHome);
  }
}

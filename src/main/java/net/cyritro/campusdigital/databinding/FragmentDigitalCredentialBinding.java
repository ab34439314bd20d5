/*
 * Binds the fragment_digital_credential layout, where the root FrameLayout is the only referenced
 * view and is exposed as digitalCredentialFragment as well as through getRoot. bind never searches
 * children, so its only failure paths are a null root and a root of another type.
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

public final class FragmentDigitalCredentialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout digitalCredentialFragment;

  private FragmentDigitalCredentialBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout digitalCredentialFragment) {
    this.rootView = rootView;
    this.digitalCredentialFragment = digitalCredentialFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalCredentialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens in addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_digital_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCredentialBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is what keeps a null root out of both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout digitalCredentialFragment = (FrameLayout) rootView;

    return new FragmentDigitalCredentialBinding((FrameLayout) rootView, digitalCredentialFragment);
  }
}

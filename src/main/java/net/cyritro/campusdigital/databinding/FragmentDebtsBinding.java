/*
 * Binds the fragment_debts layout and exposes its root FrameLayout both through getRoot and as
 * paymentsFragment. inflate hands the new view to bind, which only checks and casts the root,
 * since no child views are looked up.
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

public final class FragmentDebtsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout paymentsFragment;

  private FragmentDebtsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout paymentsFragment) {
    this.rootView = rootView;
    this.paymentsFragment = paymentsFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDebtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebtsBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds; without this check a null root would yield a binding
    // with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; throws ClassCastException when the layout's root is not a
    // FrameLayout.
    FrameLayout paymentsFragment = (FrameLayout) rootView;

    return new FragmentDebtsBinding((FrameLayout) rootView, paymentsFragment);
  }
}

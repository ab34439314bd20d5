/*
 * Binds layout_hid_result, whose root holds two included sub-layouts, one for the error outcome
 * and one for the success outcome. bind finds the root of each included layout by id and hands it
 * to LayoutHidErrorBinding.bind or LayoutHidSuccessBinding.bind. The holder returned therefore
 * reaches every view of both sub-layouts through its two fields.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class LayoutHidResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHidErrorBinding layoutError;

  @NonNull
  public final LayoutHidSuccessBinding layoutSuccess;

  private LayoutHidResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHidErrorBinding layoutError,
      @NonNull LayoutHidSuccessBinding layoutSuccess) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.layoutSuccess = layoutSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHidResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHidResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching goes through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_hid_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHidResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the presence of the included root is checked here. Views missing inside it make the
      // nested bind throw its own NullPointerException, which names the inner id rather than one
      // of this layout's ids.
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutHidErrorBinding binding_layoutError = LayoutHidErrorBinding.bind(layoutError);

      // Looked up after the error sub-layout is fully bound, so a fault inside the error layout is
      // reported even when layoutSuccess is also absent.
      id = R.id.layoutSuccess;
      View layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }
      LayoutHidSuccessBinding binding_layoutSuccess = LayoutHidSuccessBinding.bind(layoutSuccess);

      return new LayoutHidResultBinding((ConstraintLayout) rootView, binding_layoutError,
          binding_layoutSuccess);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

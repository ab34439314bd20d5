/*
 * Binds the views of the fragment_hid_loading_view layout into one object with typed, non-null
 * references. Both inflate overloads build the view tree and pass it to bind. bind resolves each
 * required child by ID, then either returns a complete instance through the private constructor or
 * throws naming the first absent ID. Instances never change once built.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentHidLoadingViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same root object for clProgressBar, so the two fields
   * refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressBar;

  @NonNull
  public final ProgressBar pbHid;

  @NonNull
  public final AppCompatTextView tvDetailState;

  @NonNull
  public final AppCompatTextView tvProgressTitle;

  private FragmentHidLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgressBar, @NonNull ProgressBar pbHid,
      @NonNull AppCompatTextView tvDetailState, @NonNull AppCompatTextView tvProgressTitle) {
    this.rootView = rootView;
    this.clProgressBar = clProgressBar;
    this.pbHid = pbHid;
    this.tvDetailState = tvDetailState;
    this.tvProgressTitle = tvProgressTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHidLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHidLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent only supplies layout params; attaching is done
    // separately below, and a true attachToParent needs a non-null parent because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.fragment_hid_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHidLoadingViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a failed lookup that breaks out of the labeled block still
    // holds the missing ID; for example, with pbHid present but tvDetailState absent, the message
    // ends with the resource name for tvDetailState.
    int id;
    missingId: {
      // The root is itself clProgressBar; this cast throws ClassCastException before any lookup if
      // the layout root is not a ConstraintLayout.
      ConstraintLayout clProgressBar = (ConstraintLayout) rootView;

      id = R.id.pbHid;
      ProgressBar pbHid = ViewBindings.findChildViewById(rootView, id);
      if (pbHid == null) {
        break missingId;
      }

      id = R.id.tvDetailState;
      AppCompatTextView tvDetailState = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailState == null) {
        break missingId;
      }

      id = R.id.tvProgressTitle;
      AppCompatTextView tvProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTitle == null) {
        break missingId;
      }

      return new FragmentHidLoadingViewBinding((ConstraintLayout) rootView, clProgressBar, pbHid,
          tvDetailState, tvProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

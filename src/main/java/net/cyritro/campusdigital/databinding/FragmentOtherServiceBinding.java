/*
 * Wraps the fragment_other_service layout in a holder of typed view references. inflate builds the
 * tree and hands the root to bind. bind finds the single required FragmentContainerView by id and
 * keeps it, together with the root cast to ConstraintLayout, in final fields. If that child is
 * absent, bind throws NullPointerException naming its id. A root that is not a ConstraintLayout
 * throws ClassCastException.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentOtherServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView otherServiceFragment;

  private FragmentOtherServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView otherServiceFragment) {
    this.rootView = rootView;
    this.otherServiceFragment = otherServiceFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout root itself. Attaching, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_other_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherServiceBinding bind(@NonNull View rootView) {
    int id;
    // The lookup searches below the root, not the root itself. id is stored first so the error
    // path after the block can name R.id.otherService_fragment when the search returns null.
    missingId: {
      id = R.id.otherService_fragment;
      FragmentContainerView otherServiceFragment = ViewBindings.findChildViewById(rootView, id);
      if (otherServiceFragment == null) {
        break missingId;
      }

      return new FragmentOtherServiceBinding((ConstraintLayout) rootView, otherServiceFragment);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

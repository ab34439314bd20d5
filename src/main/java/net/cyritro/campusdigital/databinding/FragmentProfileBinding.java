/*
 * Wraps the fragment_profile layout in a holder of typed view references. inflate builds the tree
 * and passes the root to bind. bind finds the required ProgressBar by id and casts the root to
 * FrameLayout. The root is stored both as rootView and as frofileFragment. A missing progress bar
 * raises NullPointerException naming its id, and a root of another type raises ClassCastException.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar fragmentProfileProgressBar;

  /**
   * Same object as rootView. bind takes it from the root instead of searching for it.
   */
  @NonNull
  public final FrameLayout frofileFragment;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar fragmentProfileProgressBar, @NonNull FrameLayout frofileFragment) {
    this.rootView = rootView;
    this.fragmentProfileProgressBar = fragmentProfileProgressBar;
    this.frofileFragment = frofileFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which bind needs. Attaching is done by
    // hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so this is the only id the error path can report.
      id = R.id.fragment_profile_progressBar;
      ProgressBar fragmentProfileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProfileProgressBar == null) {
        break missingId;
      }

      // The cast comes after the progress-bar check, so a missing progress bar is reported before
      // any root-type problem.
      FrameLayout frofileFragment = (FrameLayout) rootView;

      return new FragmentProfileBinding((FrameLayout) rootView, fragmentProfileProgressBar,
          frofileFragment);
    }
    // Maps the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

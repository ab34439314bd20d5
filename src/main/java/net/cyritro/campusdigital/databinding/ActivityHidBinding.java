/*
 * Inflates or wraps the activity_hid layout and keeps direct references to its views, so callers
 * avoid repeated lookups. Both inflate overloads end in bind, which checks that the nav_host_hid
 * child exists and throws a NullPointerException carrying that resource's name if it does not.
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

public final class ActivityHidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostHid;

  private ActivityHidBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostHid) {
    this.rootView = rootView;
    this.navHostHid = navHostHid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from the
    // parent without attaching to it. Attachment, if asked for, happens just below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHidBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nav_host_hid;
      FragmentContainerView navHostHid = ViewBindings.findChildViewById(rootView, id);
      if (navHostHid == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new ActivityHidBinding((ConstraintLayout) rootView, navHostHid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_widgets layout in a holder of typed view references. inflate builds the tree
 * and passes the root to bind. bind finds the single required WidgetRecyclerView by id and stores
 * it with the root, cast to ConstraintLayout, in final fields. A missing list view ends in
 * NullPointerException naming its id. A root of another type ends in ClassCastException.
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
import net.cyritro.campusdigital.view.customview.widgets.WidgetRecyclerView;

public final class FragmentWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found below the root by R.id.fragment_widgets_recyclerView, never the root itself.
   */
  @NonNull
  public final WidgetRecyclerView fragmentWidgetsRecyclerView;

  private FragmentWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetRecyclerView fragmentWidgetsRecyclerView) {
    this.rootView = rootView;
    this.fragmentWidgetsRecyclerView = fragmentWidgetsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the layout root is returned; attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; its id is kept so the error path can name it if the search returns null.
      id = R.id.fragment_widgets_recyclerView;
      WidgetRecyclerView fragmentWidgetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWidgetsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeded, so a missing list view is reported
      // before a wrong root type.
      return new FragmentWidgetsBinding((ConstraintLayout) rootView, fragmentWidgetsRecyclerView);
    }
    // Turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

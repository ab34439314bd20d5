/*
 * Binds the editing_widgets_fragment layout: a ConstraintLayout root with cancel and edit buttons,
 * a progress bar, an EditingWidgetsRecyclerView, a FrameLayout toolbar, a separator View and a
 * title TextView. bind searches for the seven children one at a time, in the order the constructor
 * takes them. The first search that returns null ends the labelled block with id still naming that
 * view. The thrown NullPointerException then carries that id's resource name, so a broken layout
 * reports one missing view per run. All public fields are final and set once in the private
 * constructor, so a binding does not change after bind returns.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.editingWidgets.EditingWidgetsRecyclerView;

public final class EditingWidgetsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editingWidgetsFragmentBtCancel;

  @NonNull
  public final Button editingWidgetsFragmentBtEdit;

  @NonNull
  public final ProgressBar editingWidgetsFragmentProgressbar;

  @NonNull
  public final EditingWidgetsRecyclerView editingWidgetsFragmentRecyclerview;

  /**
   * Declared as FrameLayout, so the view with editing_widgets_Fragment_toolbar must be a
   * FrameLayout or a subclass; the id is spelled with a capital F.
   */
  @NonNull
  public final FrameLayout editingWidgetsFragmentToolbar;

  /**
   * Typed as plain View, so any widget may carry this id without a cast failure.
   */
  @NonNull
  public final View layoutNavigationSeparationView;

  @NonNull
  public final TextView txtTitle;

  private EditingWidgetsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button editingWidgetsFragmentBtCancel,
      @NonNull Button editingWidgetsFragmentBtEdit,
      @NonNull ProgressBar editingWidgetsFragmentProgressbar,
      @NonNull EditingWidgetsRecyclerView editingWidgetsFragmentRecyclerview,
      @NonNull FrameLayout editingWidgetsFragmentToolbar,
      @NonNull View layoutNavigationSeparationView, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.editingWidgetsFragmentBtCancel = editingWidgetsFragmentBtCancel;
    this.editingWidgetsFragmentBtEdit = editingWidgetsFragmentBtEdit;
    this.editingWidgetsFragmentProgressbar = editingWidgetsFragmentProgressbar;
    this.editingWidgetsFragmentRecyclerview = editingWidgetsFragmentRecyclerview;
    this.editingWidgetsFragmentToolbar = editingWidgetsFragmentToolbar;
    this.layoutNavigationSeparationView = layoutNavigationSeparationView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditingWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditingWidgetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then optionally added, so both overloads leave the binding
    // in the same state apart from the parent link.
    View root = inflater.inflate(R.layout.editing_widgets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditingWidgetsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editing_widgets_fragment_bt_cancel;
      Button editingWidgetsFragmentBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentBtCancel == null) {
        break missingId;
      }

      id = R.id.editing_widgets_fragment_bt_edit;
      Button editingWidgetsFragmentBtEdit = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentBtEdit == null) {
        break missingId;
      }

      id = R.id.editing_widgets_fragment_progressbar;
      ProgressBar editingWidgetsFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.editing_widgets_fragment_recyclerview;
      // A view with this id that is not an EditingWidgetsRecyclerView fails at this assignment
      // with ClassCastException, because findChildViewById returns whatever type the variable asks
      // for.
      EditingWidgetsRecyclerView editingWidgetsFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentRecyclerview == null) {
        break missingId;
      }

      id = R.id.editing_widgets_Fragment_toolbar;
      FrameLayout editingWidgetsFragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsFragmentToolbar == null) {
        break missingId;
      }

      id = R.id.layout_navigation_separation_view;
      View layoutNavigationSeparationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNavigationSeparationView == null) {
        break missingId;
      }

      // Example: if every earlier view is found and txtTitle is not, this line left id as
      // R.id.txtTitle, so the message ends in id/txtTitle.
      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups, so a wrong root type is reported only
      // when every child exists.
      return new EditingWidgetsFragmentBinding((ConstraintLayout) rootView,
          editingWidgetsFragmentBtCancel, editingWidgetsFragmentBtEdit,
          editingWidgetsFragmentProgressbar, editingWidgetsFragmentRecyclerview,
          editingWidgetsFragmentToolbar, layoutNavigationSeparationView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

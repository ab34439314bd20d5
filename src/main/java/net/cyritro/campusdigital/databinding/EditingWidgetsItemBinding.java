/*
 * Binds the editing_widgets_item layout, whose root is an EditingWidgetsItem view with a sort
 * ImageView and a TextView inside. bind casts the root, requires the sort button and then the text
 * view, and throws a NullPointerException naming the first missing one. The cast root is stored
 * twice, as rootView and as editingWidgetsItemCell.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.editingWidgets.EditingWidgetsItem;

public final class EditingWidgetsItemBinding implements ViewBinding {
  @NonNull
  private final EditingWidgetsItem rootView;

  @NonNull
  public final EditingWidgetsItem editingWidgetsItemCell;

  @NonNull
  public final ImageView editingWidgetsItemSortButton;

  @NonNull
  public final TextView editingWidgetsItemTextView;

  private EditingWidgetsItemBinding(@NonNull EditingWidgetsItem rootView,
      @NonNull EditingWidgetsItem editingWidgetsItemCell,
      @NonNull ImageView editingWidgetsItemSortButton,
      @NonNull TextView editingWidgetsItemTextView) {
    this.rootView = rootView;
    this.editingWidgetsItemCell = editingWidgetsItemCell;
    this.editingWidgetsItemSortButton = editingWidgetsItemSortButton;
    this.editingWidgetsItemTextView = editingWidgetsItemTextView;
  }

  /**
   * Returns the custom view type rather than plain View, so callers reach EditingWidgetsItem
   * members without a cast.
   */
  @Override
  @NonNull
  public EditingWidgetsItem getRoot() {
    return rootView;
  }

  @NonNull
  public static EditingWidgetsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditingWidgetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root stays detached unless attachToParent is true; when it is false, whoever
    // receives the binding decides where the view is added.
    View root = inflater.inflate(R.layout.editing_widgets_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditingWidgetsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Fails with ClassCastException when the layout's root is not an EditingWidgetsItem, before
      // either child is searched.
      EditingWidgetsItem editingWidgetsItemCell = (EditingWidgetsItem) rootView;

      id = R.id.editing_widgets_item_sort_button;
      ImageView editingWidgetsItemSortButton = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsItemSortButton == null) {
        break missingId;
      }

      // Searched only after the sort button was found, so with both missing the error names
      // editing_widgets_item_sort_button.
      id = R.id.editing_widgets_item_textView;
      TextView editingWidgetsItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (editingWidgetsItemTextView == null) {
        break missingId;
      }

      return new EditingWidgetsItemBinding((EditingWidgetsItem) rootView,
          editingWidgetsItemCell, editingWidgetsItemSortButton, editingWidgetsItemTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

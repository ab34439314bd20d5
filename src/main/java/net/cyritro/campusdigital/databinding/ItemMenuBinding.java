/*
 * Binds the item_menu layout: a ConstraintLayout root holding a nested ConstraintLayout and a
 * TextView, both found by id. The inflate overloads funnel into bind, which returns a holder with
 * final references or throws a NullPointerException naming the first view it could not find.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout lyItem;

  @NonNull
  public final TextView txtCauses;

  private ItemMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout lyItem,
      @NonNull TextView txtCauses) {
    this.rootView = rootView;
    this.lyItem = lyItem;
    this.txtCauses = txtCauses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own; parent, when given, only shapes the layout
    // parameters. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    int id;
    // lyItem is looked up before txtCauses, so when both are absent the error names ly_item.
    missingId: {
      id = net.cyritro.campusdigital.uin.R.id.ly_item;
      ConstraintLayout lyItem = ViewBindings.findChildViewById(rootView, id);
      if (lyItem == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.txtCauses;
      TextView txtCauses = ViewBindings.findChildViewById(rootView, id);
      if (txtCauses == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, not with
      // the missing-view error below.
      return new ItemMenuBinding((ConstraintLayout) rootView, lyItem, txtCauses);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

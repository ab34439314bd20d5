/*
 * Holds typed references to the three text views of the item_hid_info layout, all found under a
 * ConstraintLayout root. Callers either inflate the layout through one of the inflate overloads,
 * which end in bind, or pass an already inflated root straight to bind. bind looks each child up
 * by id and builds a holder whose fields never change, or throws if any child is absent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class ItemHidInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDateGeneration;

  @NonNull
  public final AppCompatTextView tvKeyLabel;

  @NonNull
  public final AppCompatTextView tvKeyNumber;

  private ItemHidInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvDateGeneration, @NonNull AppCompatTextView tvKeyLabel,
      @NonNull AppCompatTextView tvKeyNumber) {
    this.rootView = rootView;
    this.tvDateGeneration = tvDateGeneration;
    this.tvKeyLabel = tvKeyLabel;
    this.tvKeyNumber = tvKeyNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHidInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when attaching is wanted, so parent only shapes the
    // layout parameters and the addView below does the attaching. When attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_hid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHidInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id of the
    // missing view. The lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = net.cyritro.campusdigital.uin.R.id.tvDateGeneration;
      AppCompatTextView tvDateGeneration = ViewBindings.findChildViewById(rootView, id);
      if (tvDateGeneration == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.tvKeyLabel;
      AppCompatTextView tvKeyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyLabel == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.tvKeyNumber;
      AppCompatTextView tvKeyNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyNumber == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new ItemHidInfoBinding((ConstraintLayout) rootView, tvDateGeneration, tvKeyLabel,
          tvKeyNumber);
    }
    // getResourceName gives the full package:type/entry name of the id, which ends the exception
    // message. For example, if only tvKeyLabel is absent, the message ends in id/tvKeyLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

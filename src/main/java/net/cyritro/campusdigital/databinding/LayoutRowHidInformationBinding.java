/*
 * Binds layout_row_hid_information, whose root is a CardView rather than a ConstraintLayout, so
 * getRoot returns a CardView. The root also serves as the cardView field, and bind finds two
 * images, a nested ConstraintLayout and a title text view under it. Callers inflate the row
 * through inflate, which calls bind, or call bind on a row they already have. A missing child
 * makes bind throw a NullPointerException naming its id.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class LayoutRowHidInformationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same instance as rootView; no separate child is looked up for it.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivInfo;

  /**
   * The view with id ll_support must really be a ConstraintLayout, or the assignment from
   * findChildViewById fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSupport;

  @NonNull
  public final TextView tvTitle;

  private LayoutRowHidInformationBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView ivArrowRight, @NonNull ImageView ivInfo,
      @NonNull ConstraintLayout llSupport, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivArrowRight = ivArrowRight;
    this.ivInfo = ivInfo;
    this.llSupport = llSupport;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowHidInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowHidInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_row_hid_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowHidInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException at
      // once.
      CardView cardView = (CardView) rootView;

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ll_support;
      ConstraintLayout llSupport = ViewBindings.findChildViewById(rootView, id);
      if (llSupport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as cardView.
      return new LayoutRowHidInformationBinding((CardView) rootView, cardView, ivArrowRight,
          ivInfo, llSupport, tvTitle);
    }
    // Example: with ivArrowRight present and ivInfo absent, the second check breaks and the
    // message ends with the name of ivInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_message_detail layout, giving access to the root ConstraintLayout under two
 * names and to one FrameLayout child. bind requires the root to be a ConstraintLayout and a
 * descendant with id message_detail_frameLayout; if that child is missing it throws a
 * NullPointerException naming the id.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class ActivityMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout messageDetailConstraintlayout;

  @NonNull
  public final FrameLayout messageDetailFrameLayout;

  private ActivityMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageDetailConstraintlayout,
      @NonNull FrameLayout messageDetailFrameLayout) {
    this.rootView = rootView;
    this.messageDetailConstraintlayout = messageDetailConstraintlayout;
    this.messageDetailFrameLayout = messageDetailFrameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails with ClassCastException before
      // the missing-view check. After it, messageDetailConstraintlayout and rootView are the same
      // object.
      ConstraintLayout messageDetailConstraintlayout = (ConstraintLayout) rootView;

      id = R.id.message_detail_frameLayout;
      // The search covers views below the root, which is why the root itself is taken by the cast
      // above rather than looked up by id.
      FrameLayout messageDetailFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailFrameLayout == null) {
        break missingId;
      }

      return new ActivityMessageDetailBinding((ConstraintLayout) rootView,
          messageDetailConstraintlayout, messageDetailFrameLayout);
    }
    // Only reached when the frame layout lookup failed, so id is always message_detail_frameLayout
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

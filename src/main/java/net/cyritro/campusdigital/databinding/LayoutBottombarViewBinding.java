/*
 * Gives typed access to the bottom navigation view and the plain indicator View inside the
 * layout_bottombar_view layout. Code either inflates the layout through inflate, which calls bind
 * on the new root, or calls bind on a root it already has. The holder returned keeps the root and
 * both children, and none of these references change afterwards.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.cyritro.campusdigital.R;

public final class LayoutBottombarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomBarBottomNavigationView;

  /**
   * Held as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View bottomBarIndicator;

  private LayoutBottombarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomBarBottomNavigationView,
      @NonNull View bottomBarIndicator) {
    this.rootView = rootView;
    this.bottomBarBottomNavigationView = bottomBarBottomNavigationView;
    this.bottomBarIndicator = bottomBarIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottombarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottombarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; actual attaching is done by
    // addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_bottombar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottombarViewBinding bind(@NonNull View rootView) {
    int id;
    // The navigation view is checked first. If it is missing, the indicator is never looked up and
    // the message names bottomBar_bottomNavigationView.
    missingId: {
      id = R.id.bottomBar_bottomNavigationView;
      BottomNavigationView bottomBarBottomNavigationView =
          ViewBindings.findChildViewById(rootView, id);
      if (bottomBarBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.bottomBar_indicator;
      View bottomBarIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarIndicator == null) {
        break missingId;
      }

      return new LayoutBottombarViewBinding((ConstraintLayout) rootView,
          bottomBarBottomNavigationView, bottomBarIndicator);
    }
    // Runs only after a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

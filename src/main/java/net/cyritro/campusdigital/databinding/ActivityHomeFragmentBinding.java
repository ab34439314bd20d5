/*
 * Binds the activity_home_fragment layout, exposing its bottom bar and ViewPager2 to the hosting
 * code. bind looks the two children up in a fixed order, bottom bar first, and stops at the first
 * one missing, so the exception names only that one even when both are absent.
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
import androidx.viewpager2.widget.ViewPager2;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView;

public final class ActivityHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomBarView homeBottomBar;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomBarView homeBottomBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.homeBottomBar = homeBottomBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView gives the same attached result as
    // attaching during inflation, while keeping one path through bind for both cases.
    View root = inflater.inflate(R.layout.activity_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id before searching, so when a search fails the variable already holds
      // the id that the error message below reports.
      id = R.id.home_bottomBar;
      BottomBarView homeBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (homeBottomBar == null) {
        break missingId;
      }

      // This id comes from the net.cyritro.campusdigital.uin R class, not this package's R. The
      // view in the layout must carry that resource id to be found.
      id = net.cyritro.campusdigital.uin.R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityHomeFragmentBinding((ConstraintLayout) rootView, homeBottomBar,
          viewPager);
    }
    // Example: if home_bottomBar is present but viewPager is not, id still holds the viewPager id,
    // and getResourceName turns it into the full package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_service layout: its ConstraintLayout root, a FragmentContainerView nav host
 * and a Toolbar. Callers get a binding either by inflating through the two inflate overloads or by
 * passing an existing view to bind. bind casts the root first, then requires the nav host and then
 * the toolbar, throwing on the first one absent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class ActivityServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityServiceContainerView;

  @NonNull
  public final FragmentContainerView serviceActivityNavHost;

  @NonNull
  public final Toolbar toolbar;

  private ActivityServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityServiceContainerView,
      @NonNull FragmentContainerView serviceActivityNavHost, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityServiceContainerView = activityServiceContainerView;
    this.serviceActivityNavHost = serviceActivityNavHost;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attachment happens during inflation; the optional addView below is the only place the
    // view joins parent.
    View root = inflater.inflate(R.layout.activity_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // activityServiceContainerView is the root itself, cast rather than searched, so the two
      // fields always refer to the same view.
      ConstraintLayout activityServiceContainerView = (ConstraintLayout) rootView;

      id = R.id.service_activity_nav_host;
      FragmentContainerView serviceActivityNavHost = ViewBindings.findChildViewById(rootView, id);
      if (serviceActivityNavHost == null) {
        break missingId;
      }

      // Reached only once the nav host was found. If the toolbar is then missing, id is left at
      // R.id.toolbar and the thrown message names the toolbar resource.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityServiceBinding((ConstraintLayout) rootView, activityServiceContainerView,
          serviceActivityNavHost, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

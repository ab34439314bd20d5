/*
 * Binds the fragment_hid_info layout: a ConstraintLayout root holding two ConstraintLayout blocks,
 * a CampusDigitalHeader, two text views, an image and a RecyclerView. bind looks up the seven
 * children in declaration order, taking each id from whichever R class declares it, and builds the
 * binding only when all of them are present. Otherwise the id of the first absent view ends up in
 * the exception message. Callers reach bind through inflate or by passing a view that is already
 * inflated.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigital.R;

public final class FragmentHidInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHidStatus;

  @NonNull
  public final ConstraintLayout clInformationError;

  @NonNull
  public final CampusDigitalHeader fragmentHidDetailHeader;

  @NonNull
  public final TextView hidLink;

  @NonNull
  public final ImageView ivHidStatus;

  /**
   * bind attaches no adapter or layout manager; the RecyclerView arrives exactly as the layout
   * left it.
   */
  @NonNull
  public final RecyclerView recyclerViewInfo;

  @NonNull
  public final TextView tvHidStatus;

  private FragmentHidInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHidStatus, @NonNull ConstraintLayout clInformationError,
      @NonNull CampusDigitalHeader fragmentHidDetailHeader, @NonNull TextView hidLink,
      @NonNull ImageView ivHidStatus, @NonNull RecyclerView recyclerViewInfo,
      @NonNull TextView tvHidStatus) {
    this.rootView = rootView;
    this.clHidStatus = clHidStatus;
    this.clInformationError = clInformationError;
    this.fragmentHidDetailHeader = fragmentHidDetailHeader;
    this.hidLink = hidLink;
    this.ivHidStatus = ivHidStatus;
    this.recyclerViewInfo = recyclerViewInfo;
    this.tvHidStatus = tvHidStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentHidInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHidInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater pick matching layout params while attaching waits for
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hid_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHidInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.clHidStatus;
      // This is the first lookup, so if every child is absent the message names clHidStatus.
      ConstraintLayout clHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (clHidStatus == null) {
        break missingId;
      }

      // The ids alternate between the app's R and net.cyritro.campusdigital.uin.R.
      // getResourceName returns "package:type/entry", so the message shows which package the
      // missing id belongs to.
      id = net.cyritro.campusdigital.uin.R.id.clInformationError;
      ConstraintLayout clInformationError = ViewBindings.findChildViewById(rootView, id);
      if (clInformationError == null) {
        break missingId;
      }

      id = R.id.fragmentHidDetailHeader;
      CampusDigitalHeader fragmentHidDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHidDetailHeader == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.hidLink;
      TextView hidLink = ViewBindings.findChildViewById(rootView, id);
      if (hidLink == null) {
        break missingId;
      }

      id = R.id.ivHidStatus;
      ImageView ivHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivHidStatus == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.recyclerViewInfo;
      RecyclerView recyclerViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewInfo == null) {
        break missingId;
      }

      id = R.id.tvHidStatus;
      TextView tvHidStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHidStatus == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found, so a root of the wrong type
      // that is also missing a child still reports the missing id.
      return new FragmentHidInfoBinding((ConstraintLayout) rootView, clHidStatus, clInformationError,
          fragmentHidDetailHeader, hidLink, ivHidStatus, recyclerViewInfo, tvHidStatus);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // and that exception then replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_digital_hid_view layout: a ConstraintLayout root with two InformativeBanner
 * views, a CampusDigitalHeader, a ScrollView and two included sub-layouts. bind looks up the
 * children in order. For each included layout it finds the include's root view and passes it to
 * that sub-layout's own bind, storing the resulting binding instead of the raw view. A binding is
 * returned only after all six lookups and both nested binds succeed.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;
import com.cyritro.templatesdk.view.custom.InformativeBanner;

import net.cyritro.campusdigital.R;

public final class FragmentDigitalHidViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InformativeBanner bannerInfoBluetooth;

  @NonNull
  public final InformativeBanner bannerInfoNFC;

  @NonNull
  public final CampusDigitalHeader fragmentDigitalHidHeader;

  /**
   * A nested binding rather than a view; its own fields reach into the included loading layout.
   */
  @NonNull
  public final FragmentHidLoadingViewBinding lFragmentHidLoadingView;

  @NonNull
  public final FragmentHidMainBinding lFragmentHidMain;

  @NonNull
  public final ScrollView scroll;

  private FragmentDigitalHidViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull InformativeBanner bannerInfoBluetooth, @NonNull InformativeBanner bannerInfoNFC,
      @NonNull CampusDigitalHeader fragmentDigitalHidHeader,
      @NonNull FragmentHidLoadingViewBinding lFragmentHidLoadingView,
      @NonNull FragmentHidMainBinding lFragmentHidMain, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.bannerInfoBluetooth = bannerInfoBluetooth;
    this.bannerInfoNFC = bannerInfoNFC;
    this.fragmentDigitalHidHeader = fragmentDigitalHidHeader;
    this.lFragmentHidLoadingView = lFragmentHidLoadingView;
    this.lFragmentHidMain = lFragmentHidMain;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalHidViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalHidViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_digital_hid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalHidViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bannerInfoBluetooth;
      InformativeBanner bannerInfoBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfoBluetooth == null) {
        break missingId;
      }

      id = R.id.bannerInfoNFC;
      InformativeBanner bannerInfoNFC = ViewBindings.findChildViewById(rootView, id);
      if (bannerInfoNFC == null) {
        break missingId;
      }

      id = R.id.fragmentDigitalHidHeader;
      CampusDigitalHeader fragmentDigitalHidHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDigitalHidHeader == null) {
        break missingId;
      }

      id = R.id.lFragmentHidLoadingView;
      // Typed as a plain View because it only serves as the anchor handed to the nested bind,
      // which does the casts for that sub-layout.
      View lFragmentHidLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lFragmentHidLoadingView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method at once, so
      // lFragmentHidMain and scroll are never checked in that case.
      FragmentHidLoadingViewBinding bindingLFragmentHidLoadingView = FragmentHidLoadingViewBinding.bind(lFragmentHidLoadingView);

      id = R.id.lFragmentHidMain;
      View lFragmentHidMain = ViewBindings.findChildViewById(rootView, id);
      if (lFragmentHidMain == null) {
        break missingId;
      }
      // Same pattern as the loading view: the include's root is found by id here, and its contents
      // are bound through FragmentHidMainBinding.
      FragmentHidMainBinding bindingLFragmentHidMain = FragmentHidMainBinding.bind(lFragmentHidMain);

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The root cast comes last, after every child and both nested bindings exist.
      return new FragmentDigitalHidViewBinding((ConstraintLayout) rootView, bannerInfoBluetooth,
          bannerInfoNFC, fragmentDigitalHidHeader, bindingLFragmentHidLoadingView,
          bindingLFragmentHidMain, scroll);
    }
    // For a missing include, id is the include's own id, for example lFragmentHidMain, and not the
    // id of a view inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

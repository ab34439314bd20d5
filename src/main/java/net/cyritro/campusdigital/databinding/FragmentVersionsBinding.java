/*
 * Wraps the fragment_versions layout in a holder of typed view references. inflate builds the tree
 * and hands the root to bind. bind resolves six required children by id (a custom header and five
 * TextViews) and stores them with the root, cast to ConstraintLayout, in final fields. Lookups run
 * in a fixed order and stop at the first view that is absent. That view's id is named in a
 * NullPointerException, and views after it are not checked. Only after every child is found is the
 * root cast, so a wrong root type surfaces as ClassCastException at that point.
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

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigital.R;

public final class FragmentVersionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The header view, found by id like the five TextViews below it.
   */
  @NonNull
  public final CampusDigitalHeader fragmentVersionsHeader;

  @NonNull
  public final TextView tvVerApi;

  @NonNull
  public final TextView tvVerApp;

  @NonNull
  public final TextView tvVerPay;

  @NonNull
  public final TextView tvVerService;

  @NonNull
  public final TextView tvVerTem;

  private FragmentVersionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalHeader fragmentVersionsHeader, @NonNull TextView tvVerApi,
      @NonNull TextView tvVerApp, @NonNull TextView tvVerPay, @NonNull TextView tvVerService,
      @NonNull TextView tvVerTem) {
    this.rootView = rootView;
    this.fragmentVersionsHeader = fragmentVersionsHeader;
    this.tvVerApi = tvVerApi;
    this.tvVerApp = tvVerApp;
    this.tvVerPay = tvVerPay;
    this.tvVerService = tvVerService;
    this.tvVerTem = tvVerTem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root that bind expects. When
    // attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVersionsBinding bind(@NonNull View rootView) {
    int id;
    // Check order: fragment_versions_header, tv_ver_api, tv_ver_app, tv_ver_pay, tv_ver_service,
    // tv_ver_tem. id is reassigned before each search, so a break leaves it on the failing view.
    // Example: if the header and tv_ver_api are present but tv_ver_app is missing, the message
    // names tv_ver_app, whatever the state of the three after it.
    missingId: {
      id = R.id.fragment_versions_header;
      // If a view with this id exists but is not the declared type, the assignment throws
      // ClassCastException rather than returning null.
      CampusDigitalHeader fragmentVersionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVersionsHeader == null) {
        break missingId;
      }

      id = R.id.tv_ver_api;
      TextView tvVerApi = ViewBindings.findChildViewById(rootView, id);
      if (tvVerApi == null) {
        break missingId;
      }

      id = R.id.tv_ver_app;
      TextView tvVerApp = ViewBindings.findChildViewById(rootView, id);
      if (tvVerApp == null) {
        break missingId;
      }

      id = R.id.tv_ver_pay;
      TextView tvVerPay = ViewBindings.findChildViewById(rootView, id);
      if (tvVerPay == null) {
        break missingId;
      }

      id = R.id.tv_ver_service;
      TextView tvVerService = ViewBindings.findChildViewById(rootView, id);
      if (tvVerService == null) {
        break missingId;
      }

      id = R.id.tv_ver_tem;
      TextView tvVerTem = ViewBindings.findChildViewById(rootView, id);
      if (tvVerTem == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null.
      return new FragmentVersionsBinding((ConstraintLayout) rootView, fragmentVersionsHeader,
          tvVerApi, tvVerApp, tvVerPay, tvVerService, tvVerTem);
    }
    // Converts the id left by the failed step into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the qr_fragment_component layout: a ConstraintLayout root holding an informative banner, a
 * text view, a fragment container and three plain spacer views. inflate builds the tree from that
 * resource, and bind resolves all six children by id into final fields. Because the binding holds
 * only the FragmentContainerView, whatever fragment goes into it must be added separately. Any
 * missing child makes bind throw with that child's resource name.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.CustomInformativeBanner;

public final class QrFragmentComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomInformativeBanner qrFragmentComponentBannerInfo;

  /**
   * Typed as plain View, so callers get only the base View API. This holds for all three separator
   * fields.
   */
  @NonNull
  public final View qrFragmentComponentErrorSeparate48dpView;

  /**
   * Holds the container only. This binding does not create or look up the fragment inside it.
   */
  @NonNull
  public final FragmentContainerView qrFragmentComponentQrView;

  @NonNull
  public final View qrFragmentComponentSeparateTextViewUpAndQrView;

  @NonNull
  public final View qrFragmentComponentSeparateTopView;

  @NonNull
  public final TextView qrFragmentComponentTvText;

  private QrFragmentComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomInformativeBanner qrFragmentComponentBannerInfo,
      @NonNull View qrFragmentComponentErrorSeparate48dpView,
      @NonNull FragmentContainerView qrFragmentComponentQrView,
      @NonNull View qrFragmentComponentSeparateTextViewUpAndQrView,
      @NonNull View qrFragmentComponentSeparateTopView, @NonNull TextView qrFragmentComponentTvText) {
    this.rootView = rootView;
    this.qrFragmentComponentBannerInfo = qrFragmentComponentBannerInfo;
    this.qrFragmentComponentErrorSeparate48dpView = qrFragmentComponentErrorSeparate48dpView;
    this.qrFragmentComponentQrView = qrFragmentComponentQrView;
    this.qrFragmentComponentSeparateTextViewUpAndQrView = qrFragmentComponentSeparateTextViewUpAndQrView;
    this.qrFragmentComponentSeparateTopView = qrFragmentComponentSeparateTopView;
    this.qrFragmentComponentTvText = qrFragmentComponentTvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrFragmentComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding. Adding getRoot to a hierarchy is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrFragmentComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated root reaches bind. The requested add to parent runs
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_fragment_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrFragmentComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById is generic, so its result is cast to CustomInformativeBanner on
      // assignment. A view of another class with this id throws ClassCastException here.
      id = R.id.qr_fragment_component_banner_info;
      CustomInformativeBanner qrFragmentComponentBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentBannerInfo == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_error_separate_48dp_view;
      View qrFragmentComponentErrorSeparate48dpView = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentErrorSeparate48dpView == null) {
        break missingId;
      }

      // This lookup, and the one after it, depend on mixed-case ids that must match the layout
      // exactly.
      id = R.id.qr_fragment_component_qrView;
      FragmentContainerView qrFragmentComponentQrView = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentQrView == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_separate_textView_Up_And_qr_view;
      View qrFragmentComponentSeparateTextViewUpAndQrView = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentSeparateTextViewUpAndQrView == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_separate_top_view;
      View qrFragmentComponentSeparateTopView = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentSeparateTopView == null) {
        break missingId;
      }

      id = R.id.qr_fragment_component_tv_text;
      TextView qrFragmentComponentTvText = ViewBindings.findChildViewById(rootView, id);
      if (qrFragmentComponentTvText == null) {
        break missingId;
      }

      // The root cast runs only once all six lookups have returned non-null views.
      return new QrFragmentComponentBinding((ConstraintLayout) rootView,
          qrFragmentComponentBannerInfo, qrFragmentComponentErrorSeparate48dpView,
          qrFragmentComponentQrView, qrFragmentComponentSeparateTextViewUpAndQrView,
          qrFragmentComponentSeparateTopView, qrFragmentComponentTvText);
    }
    // id is whichever of the six lookups broke out first, following the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the payment detail screen: a ConstraintLayout root with a nested header section, a button,
 * a header view, a ProgressBar and a RecyclerView. bind looks up the five ids in a fixed order,
 * stops at the first absent one and reports it through a NullPointerException. The nested header
 * section is found as a plain View and passed to LayoutHeaderDetailBinding.bind. Its seven
 * TextViews are therefore resolved during this same call and exposed through contentHeaderDetail.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.payments.R;

public final class FragmentPaymentDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Sub-binding for the included header layout; its inner views are reached through this field,
   * for example contentHeaderDetail.txtAmount.
   */
  @NonNull
  public final LayoutHeaderDetailBinding contentHeaderDetail;

  @NonNull
  public final CampusDigitalButton contentPaymentButton;

  @NonNull
  public final CampusDigitalHeader fragmentPaymentDetailHeader;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvDetail;

  private FragmentPaymentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderDetailBinding contentHeaderDetail,
      @NonNull CampusDigitalButton contentPaymentButton,
      @NonNull CampusDigitalHeader fragmentPaymentDetailHeader, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvDetail) {
    this.rootView = rootView;
    this.contentHeaderDetail = contentHeaderDetail;
    this.contentPaymentButton = contentPaymentButton;
    this.fragmentPaymentDetailHeader = fragmentPaymentDetailHeader;
    this.progress = progress;
    this.rvDetail = rvDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    // Lookups run in the order listed; if both contentHeaderDetail and rvDetail are absent, the
    // message names contentHeaderDetail because the block is left at the first failure.
    missingId: {
      id = R.id.contentHeaderDetail;
      View contentHeaderDetail = ViewBindings.findChildViewById(rootView, id);
      if (contentHeaderDetail == null) {
        break missingId;
      }
      // LayoutHeaderDetailBinding.bind can throw its own NullPointerException naming one of the
      // header's inner ids before the remaining lookups here run. It also casts the found view to
      // ConstraintLayout.
      LayoutHeaderDetailBinding binding_contentHeaderDetail = LayoutHeaderDetailBinding.bind(contentHeaderDetail);

      id = R.id.contentPaymentButton;
      CampusDigitalButton contentPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentPaymentButton == null) {
        break missingId;
      }

      id = R.id.fragment_payment_detail_header;
      CampusDigitalHeader fragmentPaymentDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentDetailHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvDetail;
      RecyclerView rvDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDetail == null) {
        break missingId;
      }

      return new FragmentPaymentDetailBinding((ConstraintLayout) rootView,
          binding_contentHeaderDetail, contentPaymentButton, fragmentPaymentDetailHeader, progress,
          rvDetail);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

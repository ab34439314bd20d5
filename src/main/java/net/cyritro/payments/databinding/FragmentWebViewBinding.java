/*
 * Binds the web view screen layout: a ConstraintLayout root with a CampusDigitalHeader and a
 * FrameLayout held as paymentWebContainer. bind looks up both children in order and throws on the
 * first one absent. inflate builds the tree and delegates to bind. The binding adds no child views
 * of its own; it only exposes the container.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.payments.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalHeader fragmentWebViewHeader;

  /**
   * Only located here; nothing is added to this FrameLayout by the binding.
   */
  @NonNull
  public final FrameLayout paymentWebContainer;

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalHeader fragmentWebViewHeader,
      @NonNull FrameLayout paymentWebContainer) {
    this.rootView = rootView;
    this.fragmentWebViewHeader = fragmentWebViewHeader;
    this.paymentWebContainer = paymentWebContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies layout params for the root; the root is attached only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      // The header is checked first, so when both views are missing the message names
      // fragment_web_view_header.
      id = R.id.fragment_web_view_header;
      CampusDigitalHeader fragmentWebViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebViewHeader == null) {
        break missingId;
      }

      id = R.id.payment_web_container;
      FrameLayout paymentWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown after both lookups have succeeded.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, fragmentWebViewHeader,
          paymentWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the payment list screen, whose ConstraintLayout root holds a header, a SwipeRefreshLayout,
 * a CustomTabLayout and a ViewPager2, all required. bind resolves them one by one, with the shared
 * int id tracking which lookup is in progress. The first miss exits the labeled block, and the id
 * is turned into a resource name for the thrown message. inflate builds the tree from
 * R.layout.fragment_payment_list and delegates to bind, so both entry points apply the same
 * checks.
 */
package net.cyritro.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.payments.R;
import net.cyritro.payments.features.paymentslist.presentation.customview.CustomTabLayout;

public final class FragmentPaymentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalHeader fragmentPaymentListHeader;

  @NonNull
  public final SwipeRefreshLayout paymentListRefreshLayout;

  @NonNull
  public final CustomTabLayout paymentListTagView;

  @NonNull
  public final ViewPager2 paymentListViewpager;

  private FragmentPaymentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalHeader fragmentPaymentListHeader,
      @NonNull SwipeRefreshLayout paymentListRefreshLayout,
      @NonNull CustomTabLayout paymentListTagView, @NonNull ViewPager2 paymentListViewpager) {
    this.rootView = rootView;
    this.fragmentPaymentListHeader = fragmentPaymentListHeader;
    this.paymentListRefreshLayout = paymentListRefreshLayout;
    this.paymentListTagView = paymentListTagView;
    this.paymentListViewpager = paymentListViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with id set to the missing view.
    int id;
    missingId: {
      id = R.id.fragment_payment_list_header;
      CampusDigitalHeader fragmentPaymentListHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPaymentListHeader == null) {
        break missingId;
      }

      id = R.id.payment_list_refreshLayout;
      SwipeRefreshLayout paymentListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentListRefreshLayout == null) {
        break missingId;
      }

      id = R.id.paymentList_tag_View;
      // The result is assigned to a CustomTabLayout variable, so the view with this id must be
      // that class or a subclass; any other view type fails with ClassCastException at this
      // assignment.
      CustomTabLayout paymentListTagView = ViewBindings.findChildViewById(rootView, id);
      if (paymentListTagView == null) {
        break missingId;
      }

      // Each search starts from rootView, so these views are found at any depth below the root,
      // including inside the refresh layout.
      id = R.id.payment_list_viewpager;
      ViewPager2 paymentListViewpager = ViewBindings.findChildViewById(rootView, id);
      if (paymentListViewpager == null) {
        break missingId;
      }

      return new FragmentPaymentListBinding((ConstraintLayout) rootView,
          fragmentPaymentListHeader, paymentListRefreshLayout, paymentListTagView,
          paymentListViewpager);
    }
    // For example, if payment_list_viewpager is absent, the three earlier lookups have already
    // succeeded and the message names payment_list_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_home layout, whose root is a FrameLayout, to typed fields for its carousel,
 * widget area, refresh layout, scroll view, toolbar text and an included sub-layout. inflate
 * creates the view tree and passes it to bind, which looks up each required descendant in turn and
 * aborts with an exception naming the first absent ID. The included layout is exposed as its own
 * LayoutOneServiceInHomeBinding rather than as a raw view, so callers reach its children through
 * that nested binding.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.templatesdk.view.custom.carrousel.CarrouselBanner;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.HomeSwipeRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same root object in homeFragment as well.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CarrouselBanner carouselBanner;

  /**
   * Nested binding for the view found under contentOneService_View; the field name drops the
   * underscore used by the ID.
   */
  @NonNull
  public final LayoutOneServiceInHomeBinding contentOneServiceView;

  @NonNull
  public final Button fragmentHomeButtonToEditingWidgets;

  @NonNull
  public final FrameLayout fragmentHomeFrameLayoutWidgets;

  @NonNull
  public final FrameLayout homeFragment;

  @NonNull
  public final HomeSwipeRefreshLayout homeFragmentRefreshLayout;

  @NonNull
  public final TextView messageToolbar;

  @NonNull
  public final RelativeLayout rlCarouselBanner;

  @NonNull
  public final ScrollView svHomeFragment;

  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull CarrouselBanner carouselBanner,
      @NonNull LayoutOneServiceInHomeBinding contentOneServiceView,
      @NonNull Button fragmentHomeButtonToEditingWidgets,
      @NonNull FrameLayout fragmentHomeFrameLayoutWidgets, @NonNull FrameLayout homeFragment,
      @NonNull HomeSwipeRefreshLayout homeFragmentRefreshLayout, @NonNull TextView messageToolbar,
      @NonNull RelativeLayout rlCarouselBanner, @NonNull ScrollView svHomeFragment) {
    this.rootView = rootView;
    this.carouselBanner = carouselBanner;
    this.contentOneServiceView = contentOneServiceView;
    this.fragmentHomeButtonToEditingWidgets = fragmentHomeButtonToEditingWidgets;
    this.fragmentHomeFrameLayoutWidgets = fragmentHomeFrameLayoutWidgets;
    this.homeFragment = homeFragment;
    this.homeFragmentRefreshLayout = homeFragmentRefreshLayout;
    this.messageToolbar = messageToolbar;
    this.rlCarouselBanner = rlCarouselBanner;
    this.svHomeFragment = svHomeFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here; the parent, if any, only supplies layout params, and
    // attaching is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so the error path after the labeled block can name the
    // lookup that failed; lookups run in field order, so when several views are absent only the
    // first is reported.
    int id;
    missingId: {
      id = R.id.carousel_banner;
      CarrouselBanner carouselBanner = ViewBindings.findChildViewById(rootView, id);
      if (carouselBanner == null) {
        break missingId;
      }

      id = R.id.contentOneService_View;
      // The included view is first found as a plain View, so a missing include gives the usual
      // missing-ID error before the nested bind is attempted.
      View contentOneService;
      contentOneService = ViewBindings.findChildViewById(rootView, id);
      if (contentOneService == null) {
        break missingId;
      }
      // The found subview is passed whole to the nested binding, and that binding, not the view
      // itself, becomes the stored field.
      LayoutOneServiceInHomeBinding binding_contentOneServiceView = LayoutOneServiceInHomeBinding.bind(contentOneService);

      id = R.id.fragment_home_button_to_editing_widgets;
      Button fragmentHomeButtonToEditingWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeButtonToEditingWidgets == null) {
        break missingId;
      }

      id = R.id.fragment_home_frameLayout_widgets;
      FrameLayout fragmentHomeFrameLayoutWidgets = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeFrameLayoutWidgets == null) {
        break missingId;
      }

      // The root doubles as homeFragment; this cast runs only after the first four lookups
      // succeed, so a missing carousel, include, button or widget frame is reported before a wrong
      // root type would raise ClassCastException.
      FrameLayout homeFragment = (FrameLayout) rootView;

      id = R.id.home_fragment_refreshLayout;
      HomeSwipeRefreshLayout homeFragmentRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentRefreshLayout == null) {
        break missingId;
      }

      id = R.id.message_toolbar;
      TextView messageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbar == null) {
        break missingId;
      }

      id = R.id.rl_carousel_banner;
      RelativeLayout rlCarouselBanner = ViewBindings.findChildViewById(rootView, id);
      if (rlCarouselBanner == null) {
        break missingId;
      }

      id = R.id.svHomeFragment;
      ScrollView svHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (svHomeFragment == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, carouselBanner,
          binding_contentOneServiceView, fragmentHomeButtonToEditingWidgets,
          fragmentHomeFrameLayoutWidgets, homeFragment, homeFragmentRefreshLayout, messageToolbar,
          rlCarouselBanner, svHomeFragment);
    }
    // Resolves the failing numeric ID to its resource name for the NullPointerException message,
    // such as package:id/svHomeFragment when only the scroll view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the onboarding container layout: a ConstraintLayout root holding a view pager carousel, a
 * tab indicator, a progress bar, a linear layout and three buttons. inflate builds the tree from
 * the resource and passes it to bind. bind resolves each child by id in a fixed order, and five of
 * those ids come from a different R class than the rest. The root is exposed both through getRoot
 * and as onboardingFragment. A missing child stops the lookup chain and throws with that child's
 * resource name.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.cyritro.campusdigital.R;

public final class OnboardingContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button onboardingButtonContinue;

  @NonNull
  public final Button onboardingButtonCreateMyCredential;

  @NonNull
  public final TabLayout onboardingDotsIndicatorView;

  /**
   * Holds the root ConstraintLayout, the same object getRoot returns, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout onboardingFragment;

  @NonNull
  public final ProgressBar onboardingProgressBar;

  @NonNull
  public final Button onboardingSkip;

  @NonNull
  public final ViewPager2 onboardingViewpagerCarousel;

  private OnboardingContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button onboardingButtonContinue,
      @NonNull Button onboardingButtonCreateMyCredential,
      @NonNull TabLayout onboardingDotsIndicatorView,
      @NonNull ConstraintLayout onboardingFragment, @NonNull ProgressBar onboardingProgressBar,
      @NonNull Button onboardingSkip, @NonNull ViewPager2 onboardingViewpagerCarousel) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.onboardingButtonContinue = onboardingButtonContinue;
    this.onboardingButtonCreateMyCredential = onboardingButtonCreateMyCredential;
    this.onboardingDotsIndicatorView = onboardingDotsIndicatorView;
    this.onboardingFragment = onboardingFragment;
    this.onboardingProgressBar = onboardingProgressBar;
    this.onboardingSkip = onboardingSkip;
    this.onboardingViewpagerCarousel = onboardingViewpagerCarousel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: it inflates without a parent and without attaching, leaving placement to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating with attach false, so bind always gets this layout's root
    // and never the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingContainerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // linearLayout is looked up first, so when it is missing its id is the one reported,
      // whatever else is absent.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // This ID and four others come from net.cyritro.campusdigital.uin.R, not this package's R.
      // The layout must use the IDs from that class, or these lookups return null.
      id = net.cyritro.campusdigital.uin.R.id.onboarding_button_continue;
      Button onboardingButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtonContinue == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.onboarding_button_create_my_credential;
      Button onboardingButtonCreateMyCredential = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButtonCreateMyCredential == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.onboardingDotsIndicatorView;
      // The indicator field is typed as TabLayout. A view of another class under this id fails
      // with ClassCastException on this assignment, not with the missing-view error.
      TabLayout onboardingDotsIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (onboardingDotsIndicatorView == null) {
        break missingId;
      }

      // The root is cast here, after four children are found. If the root is not a
      // ConstraintLayout, ClassCastException is thrown before the remaining lookups.
      ConstraintLayout onboardingFragment = (ConstraintLayout) rootView;

      // This lookup uses the package's own R class, unlike the buttons, indicator and pager around
      // it.
      id = R.id.onboarding_progressBar;
      ProgressBar onboardingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (onboardingProgressBar == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.onboarding_skip;
      Button onboardingSkip = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkip == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.onboarding_viewpager_carousel;
      // ViewPager2 is the last lookup. The binding is built only when all seven children and the
      // root cast succeed.
      ViewPager2 onboardingViewpagerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewpagerCarousel == null) {
        break missingId;
      }

      // rootView and onboardingFragment are passed as the same ConstraintLayout instance.
      return new OnboardingContainerFragmentBinding((ConstraintLayout) rootView, linearLayout,
          onboardingButtonContinue, onboardingButtonCreateMyCredential, onboardingDotsIndicatorView,
          onboardingFragment, onboardingProgressBar, onboardingSkip, onboardingViewpagerCarousel);
    }
    // id may hold a constant from either R class, depending on which lookup broke out.
    // getResourceName resolves it through the root's Resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message list layout: under a ConstraintLayout root it finds a banner container, a
 * carousel banner, an empty-state view, a recycler view and a separator, and keeps them as final
 * fields. The inflate methods create the tree and hand it to bind. bind checks each id in turn and
 * builds the object only when every lookup succeeds, so callers get a populated binding or an
 * exception. The empty-state child is wrapped in its own binding type, so its inner views are
 * reached through that field.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.templatesdk.view.custom.carrousel.CarrouselBanner;

import net.cyritro.campusdigital.R;

public final class MessageBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout carouselBannerLinearLayout;

  /**
   * Refers to the same object as rootView, exposed under the root's own id.
   */
  @NonNull
  public final ConstraintLayout layoutFatherMessageAllFragment;

  @NonNull
  public final CarrouselBanner messageAllCarouselBanner;

  /**
   * Holds a binding around the included empty-state view rather than the view itself.
   */
  @NonNull
  public final MessageNoNotificationViewBinding messageAllNoNotification;

  @NonNull
  public final RecyclerView messageAllRecyclerview;

  @NonNull
  public final View messageSeparatorView;

  private MessageBaseFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout carouselBannerLinearLayout,
      @NonNull ConstraintLayout layoutFatherMessageAllFragment,
      @NonNull CarrouselBanner messageAllCarouselBanner,
      @NonNull MessageNoNotificationViewBinding messageAllNoNotification,
      @NonNull RecyclerView messageAllRecyclerview, @NonNull View messageSeparatorView) {
    this.rootView = rootView;
    this.carouselBannerLinearLayout = carouselBannerLinearLayout;
    this.layoutFatherMessageAllFragment = layoutFatherMessageAllFragment;
    this.messageAllCarouselBanner = messageAllCarouselBanner;
    this.messageAllNoNotification = messageAllNoNotification;
    this.messageAllRecyclerview = messageAllRecyclerview;
    this.messageSeparatorView = messageSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params only; addView below does the attaching, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.message_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBaseFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if the banner container and the recycler view are both
      // missing, the error names only the banner container.
      id = net.cyritro.campusdigital.uin.R.id.carousel_banner_linearLayout;
      LinearLayout carouselBannerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (carouselBannerLinearLayout == null) {
        break missingId;
      }

      // findChildViewById skips the view it is given, so the root's own id is bound by casting
      // rootView; a root of another type throws ClassCastException here.
      ConstraintLayout layoutFatherMessageAllFragment = (ConstraintLayout) rootView;

      id = net.cyritro.campusdigital.uin.R.id.message_all_carousel_banner;
      CarrouselBanner messageAllCarouselBanner = ViewBindings.findChildViewById(rootView, id);
      if (messageAllCarouselBanner == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.message_all_no_notification;
      View messageAllNoNotification = ViewBindings.findChildViewById(rootView, id);
      if (messageAllNoNotification == null) {
        break missingId;
      }
      // The nested bind runs only after the included view was found and resolves that view's own
      // children.
      MessageNoNotificationViewBinding binding_messageAllNoNotification = MessageNoNotificationViewBinding.bind(messageAllNoNotification);

      id = net.cyritro.campusdigital.uin.R.id.message_all_recyclerview;
      RecyclerView messageAllRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messageAllRecyclerview == null) {
        break missingId;
      }

      id = R.id.message_separator_view;
      View messageSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (messageSeparatorView == null) {
        break missingId;
      }

      return new MessageBaseFragmentBinding((ConstraintLayout) rootView,
          carouselBannerLinearLayout, layoutFatherMessageAllFragment, messageAllCarouselBanner,
          binding_messageAllNoNotification, messageAllRecyclerview, messageSeparatorView);
    }
    // getResourceName turns the int into its package:type/name form, so the message names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

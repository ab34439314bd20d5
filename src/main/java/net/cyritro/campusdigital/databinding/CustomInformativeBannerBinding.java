/*
 * Binds the custom_informative_banner layout, a ConstraintLayout holding an icon and a text view.
 * bind treats the root as the banner container, then looks up the icon before the text. It stops
 * at the first missing view and turns that view's id into the resource name carried by the thrown
 * NullPointerException.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class CustomInformativeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout customInformativeBannerContainer;

  @NonNull
  public final AppCompatImageView customInformativeBannerIvIcon;

  @NonNull
  public final TextView customInformativeBannerTvText;

  private CustomInformativeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customInformativeBannerContainer,
      @NonNull AppCompatImageView customInformativeBannerIvIcon,
      @NonNull TextView customInformativeBannerTvText) {
    this.rootView = rootView;
    this.customInformativeBannerContainer = customInformativeBannerContainer;
    this.customInformativeBannerIvIcon = customInformativeBannerIvIcon;
    this.customInformativeBannerTvText = customInformativeBannerTvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInformativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInformativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The banner view is created detached; with attachToParent true it is appended to parent as
    // its last child through addView.
    View root = inflater.inflate(R.layout.custom_informative_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInformativeBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast first, so a root of another type raises ClassCastException before any
      // child check.
      ConstraintLayout customInformativeBannerContainer = (ConstraintLayout) rootView;

      id = R.id.custom_informative_banner_iv_icon;
      AppCompatImageView customInformativeBannerIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (customInformativeBannerIvIcon == null) {
        break missingId;
      }

      // Checked second, so if both icon and text are missing only the icon's id appears in the
      // error.
      id = R.id.custom_informative_banner_tv_text;
      TextView customInformativeBannerTvText = ViewBindings.findChildViewById(rootView, id);
      if (customInformativeBannerTvText == null) {
        break missingId;
      }

      return new CustomInformativeBannerBinding((ConstraintLayout) rootView,
          customInformativeBannerContainer, customInformativeBannerIvIcon,
          customInformativeBannerTvText);
    }
    // Example: when only custom_informative_banner_tv_text is missing, id was last set to it, and
    // the message reads Missing required view with ID: followed by its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

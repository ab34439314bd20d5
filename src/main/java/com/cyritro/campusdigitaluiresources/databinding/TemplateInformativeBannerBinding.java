/*
 * Binds the template_informative_banner layout, whose root doubles as clBannerContainer and whose
 * icon and text are found by id beneath it. inflate builds the tree detached and passes its root
 * to bind, adding it to the parent afterwards only on request. bind checks the icon before the
 * text and throws a NullPointerException naming the first one it cannot find.
 */
package com.cyritro.campusdigitaluiresources.databinding;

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

import com.cyritro.campusdigitaluiresources.R;

public final class TemplateInformativeBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBannerContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvText;

  private TemplateInformativeBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBannerContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clBannerContainer = clBannerContainer;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateInformativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateInformativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the banner root; with true, LayoutInflater would
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.template_informative_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateInformativeBannerBinding bind(@NonNull View rootView) {
    // The container is the root view itself, so it needs no lookup; the cast fails with
    // ClassCastException for any other root type.
    ConstraintLayout clBannerContainer = (ConstraintLayout) rootView;

    int id = R.id.iv_icon;
    AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused so that the message after a failed text lookup names tv_text, not iv_icon.
    id = R.id.tv_text;
    TextView tvText = ViewBindings.findChildViewById(rootView, id);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TemplateInformativeBannerBinding((ConstraintLayout) rootView, clBannerContainer,
        ivIcon, tvText);
  }
}

/*
 * Wraps the fragment_prelogin_second layout in a holder of typed view references. inflate builds
 * the tree and hands the root to bind. bind resolves six required children by id in this order: a
 * custom button, an ImageView and four TextViews. It keeps them, plus the root cast to
 * ConstraintLayout, in final fields. The root is also exposed as fragmentPreLoginSecondContainer.
 * The first child that cannot be found stops the binding with a NullPointerException naming its
 * id, and later children are not checked.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class FragmentPreloginSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btMain;

  /**
   * Not looked up: this is the root, so it is the same object as rootView and getRoot().
   */
  @NonNull
  public final ConstraintLayout fragmentPreLoginSecondContainer;

  @NonNull
  public final ImageView ivSmiley;

  @NonNull
  public final TextView tvErrorContact;

  @NonNull
  public final TextView tvLinkVersion;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final TextView tvSecondaryText;

  private FragmentPreloginSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btMain,
      @NonNull ConstraintLayout fragmentPreLoginSecondContainer, @NonNull ImageView ivSmiley,
      @NonNull TextView tvErrorContact, @NonNull TextView tvLinkVersion,
      @NonNull TextView tvMainText, @NonNull TextView tvSecondaryText) {
    this.rootView = rootView;
    this.btMain = btMain;
    this.fragmentPreLoginSecondContainer = fragmentPreLoginSecondContainer;
    this.ivSmiley = ivSmiley;
    this.tvErrorContact = tvErrorContact;
    this.tvLinkVersion = tvLinkVersion;
    this.tvMainText = tvMainText;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the inflated root rather than parent.
    // Attaching, when asked for, happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prelogin_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginSecondBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: bt_main, iv_smiley, tv_error_contact, tv_link_version, tv_main_text,
    // tv_secondary_text. Each step stores its id before searching, so a break leaves id on the
    // first view that is missing. Example: with the first four present and tv_main_text absent,
    // the message names tv_main_text even if tv_secondary_text is also missing.
    missingId: {
      id = R.id.bt_main;
      CampusDigitalButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      // The cast sits after the bt_main check. A missing bt_main is therefore reported as
      // NullPointerException before a wrong root type can cause ClassCastException.
      ConstraintLayout fragmentPreLoginSecondContainer = (ConstraintLayout) rootView;

      id = R.id.iv_smiley;
      ImageView ivSmiley = ViewBindings.findChildViewById(rootView, id);
      if (ivSmiley == null) {
        break missingId;
      }

      id = R.id.tv_error_contact;
      TextView tvErrorContact = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorContact == null) {
        break missingId;
      }

      id = R.id.tv_link_version;
      TextView tvLinkVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkVersion == null) {
        break missingId;
      }

      // This id comes from net.cyritro.campusdigital.uin.R, unlike the others. It must stay
      // defined there for this lookup to work.
      id = net.cyritro.campusdigital.uin.R.id.tv_main_text;
      TextView tvMainText = ViewBindings.findChildViewById(rootView, id);
      if (tvMainText == null) {
        break missingId;
      }

      id = R.id.tv_secondary_text;
      TextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootView and once as the container field.
      return new FragmentPreloginSecondBinding((ConstraintLayout) rootView, btMain,
          fragmentPreLoginSecondContainer, ivSmiley, tvErrorContact, tvLinkVersion, tvMainText,
          tvSecondaryText);
    }
    // Builds the message from the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the fragment_prelogin_first layout in a holder of typed view references. inflate builds
 * the tree and passes the root to bind. bind resolves four required children by id (a custom
 * button, an ImageView and two TextViews) and stores them with the root in final fields. The root
 * must be a ConstraintLayout and is also exposed as preloginFirstContainer. Lookups run in a fixed
 * order and stop at the first missing view. That view's id is reported in a NullPointerException,
 * and the views after it are never checked.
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

public final class FragmentPreloginFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CampusDigitalButton btMain;

  @NonNull
  public final ImageView ivHeart;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout preloginFirstContainer;

  @NonNull
  public final TextView tvMainText;

  @NonNull
  public final TextView tvSecondaryText;

  private FragmentPreloginFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull CampusDigitalButton btMain, @NonNull ImageView ivHeart,
      @NonNull ConstraintLayout preloginFirstContainer, @NonNull TextView tvMainText,
      @NonNull TextView tvSecondaryText) {
    this.rootView = rootView;
    this.btMain = btMain;
    this.ivHeart = ivHeart;
    this.preloginFirstContainer = preloginFirstContainer;
    this.tvMainText = tvMainText;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreloginFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreloginFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned view is the layout root that bind expects.
    // Attaching is done by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_prelogin_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreloginFirstBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it on the failing view. Example: if
    // bt_main exists but iv_heart does not, the second check breaks out and the message names
    // iv_heart.
    missingId: {
      id = R.id.bt_main;
      CampusDigitalButton btMain = ViewBindings.findChildViewById(rootView, id);
      if (btMain == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      // No search is needed, because the container is the root itself. If the root is another
      // type, this cast throws ClassCastException, but only after bt_main and iv_heart were found.
      ConstraintLayout preloginFirstContainer = (ConstraintLayout) rootView;

      // This id comes from net.cyritro.campusdigital.uin.R, not this package's R. Renaming it
      // there breaks this lookup.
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

      // rootView and preloginFirstContainer receive the same object.
      return new FragmentPreloginFirstBinding((ConstraintLayout) rootView, btMain, ivHeart,
          preloginFirstContainer, tvMainText, tvSecondaryText);
    }
    // Turns the id left by the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

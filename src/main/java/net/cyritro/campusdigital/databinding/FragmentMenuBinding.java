/*
 * Binds the fragment_menu layout into a ConstraintLayout root plus a profile area, two images, a
 * logout row and a menu RecyclerView. inflate turns the layout resource into a view tree and
 * passes it to bind. bind checks each required descendant and constructs the immutable instance
 * only when all are present, otherwise it throws with the first missing ID.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot and shared with fragmenMenuParent, which bind fills from the same root
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fragmenMenuParent;

  @NonNull
  public final LinearLayout fragmentMenuLayoutProfile;

  @NonNull
  public final ImageView imageEntity;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final LinearLayout lyLogout;

  @NonNull
  public final RecyclerView rvMenu;

  private FragmentMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmenMenuParent,
      @NonNull LinearLayout fragmentMenuLayoutProfile, @NonNull ImageView imageEntity,
      @NonNull ImageView imageUser, @NonNull LinearLayout lyLogout,
      @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.fragmenMenuParent = fragmenMenuParent;
    this.fragmentMenuLayoutProfile = fragmentMenuLayoutProfile;
    this.imageEntity = imageEntity;
    this.imageUser = imageUser;
    this.lyLogout = lyLogout;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only provides layout params, and the explicit addView
    // afterwards requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed check can break out of the labeled block with id
    // still naming the missing view; for example, if ly_logout is absent, the profile layout and
    // both images have already been found and the message names ly_logout.
    int id;
    missingId: {
      // Cast up front, so a root that is not a ConstraintLayout fails with ClassCastException
      // before any child is checked.
      ConstraintLayout fragmenMenuParent = (ConstraintLayout) rootView;

      id = R.id.fragment_menu_layout_profile;
      LinearLayout fragmentMenuLayoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMenuLayoutProfile == null) {
        break missingId;
      }

      id = R.id.image_entity;
      ImageView imageEntity = ViewBindings.findChildViewById(rootView, id);
      if (imageEntity == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.ly_logout;
      LinearLayout lyLogout = ViewBindings.findChildViewById(rootView, id);
      if (lyLogout == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      return new FragmentMenuBinding((ConstraintLayout) rootView, fragmenMenuParent,
          fragmentMenuLayoutProfile, imageEntity, imageUser, lyLogout, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_credential_and_access_control layout: a close ImageView, two FrameLayouts and
 * the root ConstraintLayout. bind looks up the three children in order (access control template,
 * close button, credential template) and throws a NullPointerException naming the first one
 * missing. Only after all three are found is the root cast and stored as
 * dialogCredentialViewParent.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class DialogCredentialAndAccessControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dialogCredentialAccessControlTemplate;

  @NonNull
  public final ImageView dialogCredentialBtClose;

  @NonNull
  public final FrameLayout dialogCredentialCredentialTemplate;

  /**
   * Refers to the same ConstraintLayout as rootView; it is set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout dialogCredentialViewParent;

  private DialogCredentialAndAccessControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dialogCredentialAccessControlTemplate,
      @NonNull ImageView dialogCredentialBtClose,
      @NonNull FrameLayout dialogCredentialCredentialTemplate,
      @NonNull ConstraintLayout dialogCredentialViewParent) {
    this.rootView = rootView;
    this.dialogCredentialAccessControlTemplate = dialogCredentialAccessControlTemplate;
    this.dialogCredentialBtClose = dialogCredentialBtClose;
    this.dialogCredentialCredentialTemplate = dialogCredentialCredentialTemplate;
    this.dialogCredentialViewParent = dialogCredentialViewParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCredentialAndAccessControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCredentialAndAccessControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the addView call below; the inflater never attaches on its own
    // here.
    View root = inflater.inflate(R.layout.dialog_credential_and_access_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCredentialAndAccessControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids keep their mixed-case names, so the message from getResourceName shows them in
      // that case, such as dialog_Credential_bt_close.
      id = R.id.dialog_Credential_Access_Control_Template;
      FrameLayout dialogCredentialAccessControlTemplate = ViewBindings.findChildViewById(rootView, id);
      if (dialogCredentialAccessControlTemplate == null) {
        break missingId;
      }

      id = R.id.dialog_Credential_bt_close;
      ImageView dialogCredentialBtClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogCredentialBtClose == null) {
        break missingId;
      }

      // This is the last child checked; getting past it means every lookup succeeded, so id is no
      // longer read.
      id = R.id.dialog_Credential_CredentialTemplate;
      FrameLayout dialogCredentialCredentialTemplate = ViewBindings.findChildViewById(rootView, id);
      if (dialogCredentialCredentialTemplate == null) {
        break missingId;
      }

      // The cast comes after the lookups, so with a missing child and a wrong root type the
      // NullPointerException wins. With all children present, a wrong root fails here with
      // ClassCastException.
      ConstraintLayout dialogCredentialViewParent = (ConstraintLayout) rootView;

      return new DialogCredentialAndAccessControlBinding((ConstraintLayout) rootView,
          dialogCredentialAccessControlTemplate, dialogCredentialBtClose,
          dialogCredentialCredentialTemplate, dialogCredentialViewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

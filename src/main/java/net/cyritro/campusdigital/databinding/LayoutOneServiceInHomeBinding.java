/*
 * Binds layout_one_service_in_home, a ConstraintLayout root holding two FragmentContainerView
 * slots. inflate creates the tree and passes it to bind, which finds both containers by id and
 * returns a holder with final references. If a container is absent, bind throws a
 * NullPointerException naming the first one it could not find. The holder exposes only the
 * container views and keeps no reference to any fragment they host.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class LayoutOneServiceInHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView oneServiceAccessControlTemplate;

  @NonNull
  public final FragmentContainerView oneServiceCredentialTemplate;

  private LayoutOneServiceInHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView oneServiceAccessControlTemplate,
      @NonNull FragmentContainerView oneServiceCredentialTemplate) {
    this.rootView = rootView;
    this.oneServiceAccessControlTemplate = oneServiceAccessControlTemplate;
    this.oneServiceCredentialTemplate = oneServiceCredentialTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneServiceInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneServiceInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; attaching is done by addView
    // and fails on a null parent.
    View root = inflater.inflate(R.layout.layout_one_service_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneServiceInHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The access control container is checked before the credential container, so when both are
      // absent the message names oneService_accessControlTemplate.
      id = R.id.oneService_accessControlTemplate;
      FragmentContainerView oneServiceAccessControlTemplate =
          ViewBindings.findChildViewById(rootView, id);
      if (oneServiceAccessControlTemplate == null) {
        break missingId;
      }

      id = R.id.oneService_CredentialTemplate;
      FragmentContainerView oneServiceCredentialTemplate =
          ViewBindings.findChildViewById(rootView, id);
      if (oneServiceCredentialTemplate == null) {
        break missingId;
      }

      // The cast makes a root of any type other than ConstraintLayout fail with ClassCastException
      // once both containers are found.
      return new LayoutOneServiceInHomeBinding((ConstraintLayout) rootView,
          oneServiceAccessControlTemplate, oneServiceCredentialTemplate);
    }
    // The id is resolved through the root's Resources, and its name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

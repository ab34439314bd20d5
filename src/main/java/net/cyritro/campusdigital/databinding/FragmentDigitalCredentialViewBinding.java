/*
 * Binds the fragment_digital_credential_view layout: a ConstraintLayout root holding a
 * CardTemplate, an NFC image and an NFC text inside a LinearLayout. inflate passes the new view to
 * bind, which looks up the four children in declaration order, stops at the first absent one, and
 * only then casts the root. The root appears twice in the result, as rootView and as
 * rlCardTemplate, so getRoot and rlCardTemplate return the same object.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyritro.templatesdk.view.custom.CardTemplate;

import net.cyritro.campusdigital.R;

public final class FragmentDigitalCredentialViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardTemplate cardTemplate;

  @NonNull
  public final ImageView digitalCredentialNfcImageView;

  /**
   * Found by id anywhere under the root, like the other children, so bind does not depend on how
   * the text view is nested inside this layout.
   */
  @NonNull
  public final LinearLayout digitalCredentialNfcTextParentView;

  @NonNull
  public final TextView digitalCredentialNfcTextView;

  @NonNull
  public final ConstraintLayout rlCardTemplate;

  private FragmentDigitalCredentialViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardTemplate cardTemplate, @NonNull ImageView digitalCredentialNfcImageView,
      @NonNull LinearLayout digitalCredentialNfcTextParentView,
      @NonNull TextView digitalCredentialNfcTextView, @NonNull ConstraintLayout rlCardTemplate) {
    this.rootView = rootView;
    this.cardTemplate = cardTemplate;
    this.digitalCredentialNfcImageView = digitalCredentialNfcImageView;
    this.digitalCredentialNfcTextParentView = digitalCredentialNfcTextParentView;
    this.digitalCredentialNfcTextView = digitalCredentialNfcTextView;
    this.rlCardTemplate = rlCardTemplate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalCredentialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalCredentialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the view is attached by addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_digital_credential_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalCredentialViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.card_template;
      // The lookup order decides which id the exception reports: with both the card and the NFC
      // image absent, it names card_template.
      CardTemplate cardTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cardTemplate == null) {
        break missingId;
      }

      id = R.id.digital_credential_nfc_image_view;
      ImageView digitalCredentialNfcImageView = ViewBindings.findChildViewById(rootView, id);
      if (digitalCredentialNfcImageView == null) {
        break missingId;
      }

      id = R.id.digital_credential_nfc_text_parent_view;
      LinearLayout digitalCredentialNfcTextParentView = ViewBindings.findChildViewById(rootView, id);
      if (digitalCredentialNfcTextParentView == null) {
        break missingId;
      }

      id = R.id.digital_credential_nfc_text_view;
      TextView digitalCredentialNfcTextView = ViewBindings.findChildViewById(rootView, id);
      if (digitalCredentialNfcTextView == null) {
        break missingId;
      }

      // The cast runs only after all four lookups, so a root of the wrong type that is also
      // missing a child reports the missing id rather than a ClassCastException.
      ConstraintLayout rlCardTemplate = (ConstraintLayout) rootView;

      return new FragmentDigitalCredentialViewBinding((ConstraintLayout) rootView, cardTemplate,
          digitalCredentialNfcImageView, digitalCredentialNfcTextParentView,
          digitalCredentialNfcTextView, rlCardTemplate);
    }
    // id holds the last id that was tried, which is the absent one, and getResourceName turns it
    // into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the error_fragment layout in one object that has a public final field for each required
 * view, so callers reach the close image, retry button, texts, image and container without
 * repeated lookups. Both inflate overloads end in bind, and a view that is already inflated can go
 * straight to bind. bind looks up each child under the root, casts the root itself to
 * ConstraintLayout and passes everything to the private constructor. A binding therefore exists
 * only when every required view was found, and getRoot returns the ConstraintLayout under which
 * all the fields live.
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

import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton;

import net.cyritro.campusdigital.R;

public final class ErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView errorFragmentButtonClose;

  @NonNull
  public final CampusDigitalButton errorFragmentButtonToTryAgain;

  /**
   * Holds the same object as rootView, because bind casts the root to ConstraintLayout for both
   * fields; a change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout errorFragmentConstraintLayout;

  @NonNull
  public final TextView errorFragmentContent;

  @NonNull
  public final TextView errorFragmentContentBelow;

  @NonNull
  public final ImageView errorFragmentImage;

  @NonNull
  public final TextView errorFragmentTitle;

  @NonNull
  public final TextView errorFragmetButtonInfVersion;

  @NonNull
  public final LinearLayout linearLayout2;

  private ErrorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView errorFragmentButtonClose,
      @NonNull CampusDigitalButton errorFragmentButtonToTryAgain,
      @NonNull ConstraintLayout errorFragmentConstraintLayout,
      @NonNull TextView errorFragmentContent, @NonNull TextView errorFragmentContentBelow,
      @NonNull ImageView errorFragmentImage, @NonNull TextView errorFragmentTitle,
      @NonNull TextView errorFragmetButtonInfVersion, @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.errorFragmentButtonClose = errorFragmentButtonClose;
    this.errorFragmentButtonToTryAgain = errorFragmentButtonToTryAgain;
    this.errorFragmentConstraintLayout = errorFragmentConstraintLayout;
    this.errorFragmentContent = errorFragmentContent;
    this.errorFragmentContentBelow = errorFragmentContentBelow;
    this.errorFragmentImage = errorFragmentImage;
    this.errorFragmentTitle = errorFragmentTitle;
    this.errorFragmetButtonInfVersion = errorFragmetButtonInfVersion;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets LayoutInflater build layout params that
    // match the parent's type without adding the view yet; addView below then attaches it. With
    // attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Most ids here come from net.cyritro.campusdigital.uin.R, but linearLayout2 comes from
      // the app's R. Each id has to be read from the class that declares it.
      id = net.cyritro.campusdigital.uin.R.id.error_fragment_button_close;
      // findChildViewById searches the views under the root, not the root itself, which is why
      // errorFragmentConstraintLayout is taken from rootView by a cast instead of by a lookup.
      ImageView errorFragmentButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentButtonClose == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.error_fragment_button_to_try_again;
      CampusDigitalButton errorFragmentButtonToTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentButtonToTryAgain == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout; the constructor
      // call below repeats the same cast.
      ConstraintLayout errorFragmentConstraintLayout = (ConstraintLayout) rootView;

      id = net.cyritro.campusdigital.uin.R.id.error_fragment_content;
      TextView errorFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentContent == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.error_fragment_content_below;
      TextView errorFragmentContentBelow = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentContentBelow == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.error_fragment_image;
      ImageView errorFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentImage == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.error_fragment_title;
      TextView errorFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmentTitle == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.error_fragmet_button_inf_version;
      TextView errorFragmetButtonInfVersion = ViewBindings.findChildViewById(rootView, id);
      if (errorFragmetButtonInfVersion == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      return new ErrorFragmentBinding((ConstraintLayout) rootView, errorFragmentButtonClose,
          errorFragmentButtonToTryAgain, errorFragmentConstraintLayout, errorFragmentContent,
          errorFragmentContentBelow, errorFragmentImage, errorFragmentTitle,
          errorFragmetButtonInfVersion, linearLayout2);
    }
    // id still holds the value assigned just before the failed lookup. For example, if
    // error_fragment_content is absent, its id is still in id here, so the message names that
    // entry rather than a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

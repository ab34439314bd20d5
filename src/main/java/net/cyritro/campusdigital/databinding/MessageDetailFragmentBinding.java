/*
 * Binds the message detail layout. Its ConstraintLayout root holds a header, a title, a body,
 * date, time and location texts each with its own row container, an icon row, a custom button, and
 * four unnamed images, a linear layout and a text view. Either inflate method creates the tree and
 * delegates to bind. bind resolves seventeen child ids one after another and takes the root by
 * cast. It stops at the first id with no view and throws with that id's resource name, so a
 * returned binding has all eighteen public fields set.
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
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeader;

import net.cyritro.campusdigital.R;

public final class MessageDetailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final CampusDigitalButton messageDetailButton;

  /**
   * Refers to the same object as rootView; the root carries this id and cannot be found by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout messageDetailConstraintlayout;

  @NonNull
  public final TextView messageDetailContent;

  @NonNull
  public final TextView messageDetailEventDate;

  @NonNull
  public final LinearLayout messageDetailEventDateLayout;

  @NonNull
  public final TextView messageDetailEventLocation;

  @NonNull
  public final LinearLayout messageDetailEventLocationLayout;

  @NonNull
  public final TextView messageDetailEventTime;

  @NonNull
  public final LinearLayout messageDetailEventTimeLayout;

  @NonNull
  public final CampusDigitalHeader messageDetailFragmentHeader;

  @NonNull
  public final LinearLayout messageDetailIconSantanderBenefits;

  @NonNull
  public final TextView messageDetailTitle;

  @NonNull
  public final TextView textView7;

  /**
   * bind fills these parameters by position in field order; with many TextView and LinearLayout
   * parameters side by side, reordering one side would bind, for example, the event time text into
   * the event date field without a compile error.
   */
  private MessageDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout5,
      @NonNull CampusDigitalButton messageDetailButton,
      @NonNull ConstraintLayout messageDetailConstraintlayout,
      @NonNull TextView messageDetailContent, @NonNull TextView messageDetailEventDate,
      @NonNull LinearLayout messageDetailEventDateLayout,
      @NonNull TextView messageDetailEventLocation,
      @NonNull LinearLayout messageDetailEventLocationLayout,
      @NonNull TextView messageDetailEventTime,
      @NonNull LinearLayout messageDetailEventTimeLayout,
      @NonNull CampusDigitalHeader messageDetailFragmentHeader,
      @NonNull LinearLayout messageDetailIconSantanderBenefits,
      @NonNull TextView messageDetailTitle, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.linearLayout5 = linearLayout5;
    this.messageDetailButton = messageDetailButton;
    this.messageDetailConstraintlayout = messageDetailConstraintlayout;
    this.messageDetailContent = messageDetailContent;
    this.messageDetailEventDate = messageDetailEventDate;
    this.messageDetailEventDateLayout = messageDetailEventDateLayout;
    this.messageDetailEventLocation = messageDetailEventLocation;
    this.messageDetailEventLocationLayout = messageDetailEventLocationLayout;
    this.messageDetailEventTime = messageDetailEventTime;
    this.messageDetailEventTimeLayout = messageDetailEventTimeLayout;
    this.messageDetailFragmentHeader = messageDetailFragmentHeader;
    this.messageDetailIconSantanderBenefits = messageDetailIconSantanderBenefits;
    this.messageDetailTitle = messageDetailTitle;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its layout_
    // attributes apply only once it is added to a parent with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by addView below; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.message_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If imageView2 and the header are both absent, only imageView2
      // is named in the exception.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // The generic lookup casts to the custom button type, so a view of another class with this
      // id throws ClassCastException here instead of returning null.
      id = R.id.message_detail_button;
      CampusDigitalButton messageDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailButton == null) {
        break missingId;
      }

      // Child lookups skip the root, so the root's own id is bound by casting rootView; a root of
      // another type throws ClassCastException at this point.
      ConstraintLayout messageDetailConstraintlayout = (ConstraintLayout) rootView;

      id = R.id.message_detail_content;
      TextView messageDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailContent == null) {
        break missingId;
      }

      id = R.id.message_detail_event_date;
      TextView messageDetailEventDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventDate == null) {
        break missingId;
      }

      id = R.id.message_detail_event_date_layout;
      LinearLayout messageDetailEventDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventDateLayout == null) {
        break missingId;
      }

      // Each event text and its row container are separate ids, so a layout that keeps the
      // location text but drops its container still fails at the next check.
      id = R.id.message_detail_event_location;
      TextView messageDetailEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventLocation == null) {
        break missingId;
      }

      id = R.id.message_detail_event_location_layout;
      LinearLayout messageDetailEventLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventLocationLayout == null) {
        break missingId;
      }

      id = R.id.message_detail_event_Time;
      TextView messageDetailEventTime = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventTime == null) {
        break missingId;
      }

      id = R.id.message_detail_event_time_layout;
      LinearLayout messageDetailEventTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailEventTimeLayout == null) {
        break missingId;
      }

      id = R.id.message_detail_fragment_header;
      // The header is found by the same generic lookup and cast to its custom type, with the same
      // ClassCastException risk as the button above.
      CampusDigitalHeader messageDetailFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailFragmentHeader == null) {
        break missingId;
      }

      id = R.id.message_detail_icon_santander_benefits;
      LinearLayout messageDetailIconSantanderBenefits = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailIconSantanderBenefits == null) {
        break missingId;
      }

      id = R.id.message_detail_title;
      TextView messageDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageDetailTitle == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views, so no field of the new binding is
      // null.
      return new MessageDetailFragmentBinding((ConstraintLayout) rootView, imageView2, imageView3,
          imageView5, imageView7, linearLayout5, messageDetailButton, messageDetailConstraintlayout,
          messageDetailContent, messageDetailEventDate, messageDetailEventDateLayout,
          messageDetailEventLocation, messageDetailEventLocationLayout, messageDetailEventTime,
          messageDetailEventTimeLayout, messageDetailFragmentHeader,
          messageDetailIconSantanderBenefits, messageDetailTitle, textView7);
    }
    // Only a break leads here, so id still holds the id whose lookup failed; getResourceName
    // renders it as package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one message row whose root is a LinearLayout. It collects the title, body, send date, time
 * and event date texts, the date and time row containers, an icon row, a button with its
 * container, three unnamed images and an unnamed text view. inflate creates the row, optionally
 * adds it to a parent, and passes it to bind. bind resolves fourteen child ids in order and takes
 * the root by cast, returning a binding only if every lookup finds its view.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class MessageContentCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout messageButtonContainerLayout;

  /**
   * Refers to the same object as the private rootView, published under the root's own id.
   */
  @NonNull
  public final LinearLayout messageCellLinearLayout;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageDateSend;

  @NonNull
  public final TextView messageEventDate;

  @NonNull
  public final LinearLayout messageEventDateLayout;

  @NonNull
  public final LinearLayout messageEventTimeLayout;

  @NonNull
  public final LinearLayout messageIconSantanderBenefits;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final Button messsageButton;

  @NonNull
  public final TextView textView7;

  /**
   * bind passes arguments by position in field order; several share a type, such as
   * messageEventDate and messageTime as TextViews, so reordering one side would swap views without
   * any compile error.
   */
  private MessageContentCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView5,
      @NonNull LinearLayout messageButtonContainerLayout,
      @NonNull LinearLayout messageCellLinearLayout, @NonNull TextView messageContent,
      @NonNull TextView messageDateSend, @NonNull TextView messageEventDate,
      @NonNull LinearLayout messageEventDateLayout, @NonNull LinearLayout messageEventTimeLayout,
      @NonNull LinearLayout messageIconSantanderBenefits, @NonNull TextView messageTime,
      @NonNull TextView messageTitle, @NonNull Button messsageButton, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.messageButtonContainerLayout = messageButtonContainerLayout;
    this.messageCellLinearLayout = messageCellLinearLayout;
    this.messageContent = messageContent;
    this.messageDateSend = messageDateSend;
    this.messageEventDate = messageEventDate;
    this.messageEventDateLayout = messageEventDateLayout;
    this.messageEventTimeLayout = messageEventTimeLayout;
    this.messageIconSantanderBenefits = messageIconSantanderBenefits;
    this.messageTime = messageTime;
    this.messageTitle = messageTitle;
    this.messsageButton = messsageButton;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContentCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params for the root, so its layout_
    // attributes take effect only when a container adds it with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the addView below does, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.message_content_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    missingId: {
      // Checks follow field order; with imageView2 and messageTitle both missing, the exception
      // names imageView2 only.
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

      id = R.id.message_button_container_layout;
      LinearLayout messageButtonContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageButtonContainerLayout == null) {
        break missingId;
      }

      // The root's own id is bound by casting rootView, since child lookups skip the root; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout messageCellLinearLayout = (LinearLayout) rootView;

      id = R.id.message_content;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.message_date_send;
      TextView messageDateSend = ViewBindings.findChildViewById(rootView, id);
      if (messageDateSend == null) {
        break missingId;
      }

      id = R.id.message_event_date;
      TextView messageEventDate = ViewBindings.findChildViewById(rootView, id);
      if (messageEventDate == null) {
        break missingId;
      }

      id = R.id.message_event_date_layout;
      LinearLayout messageEventDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageEventDateLayout == null) {
        break missingId;
      }

      id = R.id.message_event_time_layout;
      LinearLayout messageEventTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageEventTimeLayout == null) {
        break missingId;
      }

      id = R.id.message_icon_santander_benefits;
      LinearLayout messageIconSantanderBenefits = ViewBindings.findChildViewById(rootView, id);
      if (messageIconSantanderBenefits == null) {
        break missingId;
      }

      id = R.id.message_Time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      // The generic lookup casts to Button, so a non-Button view with this id throws
      // ClassCastException at this assignment rather than reaching the null check.
      id = R.id.messsage_button;
      Button messsageButton = ViewBindings.findChildViewById(rootView, id);
      if (messsageButton == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so every field of the result is non-null
      // as its annotation states.
      return new MessageContentCellBinding((LinearLayout) rootView, imageView2, imageView3,
          imageView5, messageButtonContainerLayout, messageCellLinearLayout, messageContent,
          messageDateSend, messageEventDate, messageEventDateLayout, messageEventTimeLayout,
          messageIconSantanderBenefits, messageTime, messageTitle, messsageButton, textView7);
    }
    // getResourceName turns the int into package:type/name, so the message names the missing view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

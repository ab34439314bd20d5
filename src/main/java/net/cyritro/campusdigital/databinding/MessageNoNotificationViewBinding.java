/*
 * Wraps the message_no_notification_view layout so callers reach its views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree from that resource and
 * passes it to bind. bind finds the content and title text views and stores them, with the root,
 * in final fields. The root itself also fills frameLayout3, so getRoot and frameLayout3 return the
 * same object. If a required child is missing, bind throws instead of returning a partial binding.
 */
package net.cyritro.campusdigital.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.cyritro.campusdigital.R;

public final class MessageNoNotificationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final TextView messageNoNotificationContent;

  @NonNull
  public final TextView messageNoNotificationTitle;

  private MessageNoNotificationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout3, @NonNull TextView messageNoNotificationContent,
      @NonNull TextView messageNoNotificationTitle) {
    this.rootView = rootView;
    this.frameLayout3 = frameLayout3;
    this.messageNoNotificationContent = messageNoNotificationContent;
    this.messageNoNotificationTitle = messageNoNotificationTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so that bind gets the
    // inflated root and not the parent that LayoutInflater returns when it attaches. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.message_no_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoNotificationViewBinding bind(@NonNull View rootView) {
    // The root must be a ConstraintLayout. Any other root type fails this cast with
    // ClassCastException before any child is looked up.
    ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

    int id;
    // id always holds the resource being looked up, so after a break the message names the first
    // missing view in lookup order.
    missingId: {
      id = R.id.message_no_notification_content;
      TextView messageNoNotificationContent = ViewBindings.findChildViewById(rootView, id);
      if (messageNoNotificationContent == null) {
        break missingId;
      }

      id = R.id.message_no_notification_title;
      TextView messageNoNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageNoNotificationTitle == null) {
        break missingId;
      }

      return new MessageNoNotificationViewBinding((ConstraintLayout) rootView, frameLayout3,
          messageNoNotificationContent, messageNoNotificationTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the message container layout, whose ConstraintLayout root carries a tab bar, a toolbar
 * text, a pager and a custom swipe-refresh layout. The inflate methods create the tree and pass it
 * to bind. bind looks each child up by id in a fixed order and returns a binding only when all
 * four are present; otherwise it throws with the first missing id's resource name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.cyritro.campusdigital.R;
import net.cyritro.campusdigital.view.customview.message.MessageSwipeRefreshLayout;

public final class MessageContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root itself, the same object as rootView, because the root carries this id and
   * is not among its own children.
   */
  @NonNull
  public final ConstraintLayout messageContainerContraintLayout;

  @NonNull
  public final TabLayout messageTagView;

  @NonNull
  public final TextView messageToolbar;

  @NonNull
  public final ViewPager2 messageViewpagerCarousel;

  @NonNull
  public final MessageSwipeRefreshLayout messageViewpagerSwipeRefreshLayout;

  private MessageContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageContainerContraintLayout,
      @NonNull TabLayout messageTagView, @NonNull TextView messageToolbar,
      @NonNull ViewPager2 messageViewpagerCarousel,
      @NonNull MessageSwipeRefreshLayout messageViewpagerSwipeRefreshLayout) {
    this.rootView = rootView;
    this.messageContainerContraintLayout = messageContainerContraintLayout;
    this.messageTagView = messageTagView;
    this.messageToolbar = messageToolbar;
    this.messageViewpagerCarousel = messageViewpagerCarousel;
    this.messageViewpagerSwipeRefreshLayout = messageViewpagerSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContainerFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout messageContainerContraintLayout = (ConstraintLayout) rootView;

      // The tab bar id comes from a different R class than the toolbar id below, but both are
      // searched under the same rootView.
      id = net.cyritro.payments.R.id.message_tag_View;
      TabLayout messageTagView = ViewBindings.findChildViewById(rootView, id);
      if (messageTagView == null) {
        break missingId;
      }

      id = R.id.message_toolbar;
      TextView messageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (messageToolbar == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.message_viewpager_carousel;
      ViewPager2 messageViewpagerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (messageViewpagerCarousel == null) {
        break missingId;
      }

      id = net.cyritro.campusdigital.uin.R.id.message_viewpager_swipeRefreshLayout;
      // The generic lookup casts to the custom swipe-refresh type, so a view of another class with
      // this id throws ClassCastException here instead of yielding null.
      MessageSwipeRefreshLayout messageViewpagerSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageViewpagerSwipeRefreshLayout == null) {
        break missingId;
      }

      return new MessageContainerFragmentBinding((ConstraintLayout) rootView,
          messageContainerContraintLayout, messageTagView, messageToolbar, messageViewpagerCarousel,
          messageViewpagerSwipeRefreshLayout);
    }
    // This point is reached only through a break, so id still holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

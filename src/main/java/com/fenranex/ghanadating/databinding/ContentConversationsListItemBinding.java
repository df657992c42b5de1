/*
 * Binds the views of a conversation-list row layout that has a favorite container and a photo
 * container in addition to the title, subtitle, timestamp, photo and unread-count views. An
 * instance comes either from inflate, which builds the row from its layout resource, or from bind
 * on a row view the caller already holds. Both paths end in bind, which takes the root itself as
 * the container and looks up nine child views by id in a fixed order. Only when all nine are found
 * does it call the private constructor.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentConversationsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Is the root view itself, cast in bind, not a separately found child.
   */
  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final RelativeLayout favoriteConversationContainer;

  @NonNull
  public final TextView lastMessageAtTextView;

  @NonNull
  public final RelativeLayout profilePhotoContainer;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout unreadMessagesCountRelativeLayout;

  @NonNull
  public final TextView unreadMessagesCountTextView;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private ContentConversationsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLinearLayout,
      @NonNull RelativeLayout favoriteConversationContainer,
      @NonNull TextView lastMessageAtTextView, @NonNull RelativeLayout profilePhotoContainer,
      @NonNull ImageView profilePhotoImageView, @NonNull LinearLayout rightContainer,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout unreadMessagesCountRelativeLayout,
      @NonNull TextView unreadMessagesCountTextView) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.favoriteConversationContainer = favoriteConversationContainer;
    this.lastMessageAtTextView = lastMessageAtTextView;
    this.profilePhotoContainer = profilePhotoContainer;
    this.profilePhotoImageView = profilePhotoImageView;
    this.rightContainer = rightContainer;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
    this.unreadMessagesCountRelativeLayout = unreadMessagesCountRelativeLayout;
    this.unreadMessagesCountTextView = unreadMessagesCountTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false here, so the inflater only uses the parent to build layout params.
    // The optional addView below does the attaching, and bind always gets the row root rather than
    // the parent.
    View root = inflater.inflate(R.layout.content_conversations_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // A root that is not a LinearLayout fails here with ClassCastException, not with the
      // missing-id message.
      LinearLayout containerLinearLayout = (LinearLayout) rootView;

      // The order of these lookups decides which id is reported when several are missing: the
      // favorite container is checked first and the unread-count text last.
      id = R.id.favorite_conversation_container;
      RelativeLayout favoriteConversationContainer = rootView.findViewById(id);
      if (favoriteConversationContainer == null) {
        break missingId;
      }

      id = R.id.last_message_at_text_view;
      TextView lastMessageAtTextView = rootView.findViewById(id);
      if (lastMessageAtTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_container;
      RelativeLayout profilePhotoContainer = rootView.findViewById(id);
      if (profilePhotoContainer == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = rootView.findViewById(id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.unread_messages_count_relative_layout;
      RelativeLayout unreadMessagesCountRelativeLayout = rootView.findViewById(id);
      if (unreadMessagesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.unread_messages_count_text_view;
      TextView unreadMessagesCountTextView = rootView.findViewById(id);
      if (unreadMessagesCountTextView == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded when
      // containerLinearLayout was taken.
      return new ContentConversationsListItemBinding((LinearLayout) rootView, containerLinearLayout,
          favoriteConversationContainer, lastMessageAtTextView, profilePhotoContainer,
          profilePhotoImageView, rightContainer, subtitleTextView, titleTextView,
          unreadMessagesCountRelativeLayout, unreadMessagesCountTextView);
    }
    // getResourceName returns the full package:type/entry name. For example, a missing title view
    // produces a message ending in :id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

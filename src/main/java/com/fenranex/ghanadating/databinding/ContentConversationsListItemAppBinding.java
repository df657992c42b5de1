/*
 * Wraps the views of one conversation-list row layout in typed fields so callers reach them
 * without repeated lookups. Both inflate methods build the row from its layout resource and pass
 * the result to bind, which resolves each required child by id and only then calls the private
 * constructor. bind can also be called directly on a row view that already exists. The binding
 * holds nothing but these references, so it stays usable for as long as the inflated row does.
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

public final class ContentConversationsListItemAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root view, because bind takes it by casting the root rather
   * than by an id lookup.
   */
  @NonNull
  public final LinearLayout containerLinearLayout;

  @NonNull
  public final TextView lastMessageAtTextView;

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
   * Private, so instances come only from bind after every lookup has succeeded, which is why every
   * field is a non-null view from one inflated tree.
   */
  private ContentConversationsListItemAppBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLinearLayout, @NonNull TextView lastMessageAtTextView,
      @NonNull ImageView profilePhotoImageView, @NonNull LinearLayout rightContainer,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout unreadMessagesCountRelativeLayout,
      @NonNull TextView unreadMessagesCountTextView) {
    this.rootView = rootView;
    this.containerLinearLayout = containerLinearLayout;
    this.lastMessageAtTextView = lastMessageAtTextView;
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
  public static ContentConversationsListItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationsListItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is always false, so the inflater can build layout params
    // from the parent without attaching. Attachment, if requested, happens on the next lines, and
    // bind receives the row root in both cases.
    View root = inflater.inflate(R.layout.content_conversations_list_item_app, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationsListItemAppBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Throws ClassCastException if the root is not a LinearLayout. This cast uses no id, so a
      // failure here never reaches the missing-id message below.
      LinearLayout containerLinearLayout = (LinearLayout) rootView;

      id = R.id.last_message_at_text_view;
      TextView lastMessageAtTextView = rootView.findViewById(id);
      if (lastMessageAtTextView == null) {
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

      return new ContentConversationsListItemAppBinding((LinearLayout) rootView,
          containerLinearLayout, lastMessageAtTextView, profilePhotoImageView, rightContainer,
          subtitleTextView, titleTextView, unreadMessagesCountRelativeLayout,
          unreadMessagesCountTextView);
    }
    // id still holds the last id tried, so the message names the first missing view in lookup
    // order. For example, if both subtitle_text_view and title_text_view are absent, the subtitle
    // id is reported because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

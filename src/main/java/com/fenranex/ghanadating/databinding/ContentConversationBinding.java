/*
 * Binds the content_conversation layout to typed fields: the message list, the text entry, the
 * send and attachment areas, and the containers around them. inflate builds the tree and hands its
 * root to bind, which looks up each child by id in a fixed order, throws on the first one absent,
 * and passes the results to the private constructor.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

/**
 * The root RelativeLayout is stored twice, once as rootView behind getRoot and once as the public
 * contentConversation field.
 */
public final class ContentConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout attachmentRelativeLayout;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * The same object as getRoot's result; bind takes it from the root view instead of searching for
   * it by id.
   */
  @NonNull
  public final RelativeLayout contentConversation;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final RelativeLayout newMessageContainer;

  @NonNull
  public final EditText newMessageEditText;

  @NonNull
  public final RelativeLayout sendRelativeLayout;

  private ContentConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachmentRelativeLayout,
      @NonNull RelativeLayout bannerContainer,
      @NonNull RelativeLayout bottomContainer,
      @NonNull RelativeLayout contentConversation,
      @NonNull RecyclerView messagesRecyclerView,
      @NonNull RelativeLayout newMessageContainer,
      @NonNull EditText newMessageEditText,
      @NonNull RelativeLayout sendRelativeLayout) {
    this.rootView = rootView;
    this.attachmentRelativeLayout = attachmentRelativeLayout;
    this.bannerContainer = bannerContainer;
    this.bottomContainer = bottomContainer;
    this.contentConversation = contentConversation;
    this.messagesRecyclerView = messagesRecyclerView;
    this.newMessageContainer = newMessageContainer;
    this.newMessageEditText = newMessageEditText;
    this.sendRelativeLayout = sendRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored until it is added to
   * one.
   */
  @NonNull
  public static ContentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so LayoutParams come from parent and the returned
    // view is this layout's root; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationBinding bind(@NonNull View rootView) {
    // Holds the most recently tried id so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.attachment_relative_layout;
      RelativeLayout attachmentRelativeLayout = rootView.findViewById(id);
      if (attachmentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.banner_container;
      RelativeLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      // No lookup or null check here; the cast runs before the remaining lookups, so a root that
      // is not a RelativeLayout fails with ClassCastException before messages_recycler_view is
      // searched for.
      RelativeLayout contentConversation = (RelativeLayout) rootView;

      id = R.id.messages_recycler_view;
      RecyclerView messagesRecyclerView = rootView.findViewById(id);
      if (messagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.new_message_container;
      RelativeLayout newMessageContainer = rootView.findViewById(id);
      if (newMessageContainer == null) {
        break missingId;
      }

      id = R.id.new_message_edit_text;
      EditText newMessageEditText = rootView.findViewById(id);
      if (newMessageEditText == null) {
        break missingId;
      }

      id = R.id.send_relative_layout;
      RelativeLayout sendRelativeLayout = rootView.findViewById(id);
      if (sendRelativeLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ContentConversationBinding((RelativeLayout) rootView, attachmentRelativeLayout,
          bannerContainer, bottomContainer, contentConversation, messagesRecyclerView,
          newMessageContainer, newMessageEditText, sendRelativeLayout);
    }
    // Converts the failed id to its resource name for the message; the NullPointerException
    // replaces a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the content_public_conversation layout: the message list,
 * the new-message field and its container, the send and attachment areas, the banner and the
 * bottom container. inflate builds the view tree and passes its root to bind, and bind can also be
 * called on a tree that already exists. bind finds every child by id and returns an instance only
 * when all of them exist; otherwise it throws.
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
 * The constructor is private, so bind is the only way to get an instance, and every public field
 * is non-null once one exists.
 */
public final class ContentPublicConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout attachmentRelativeLayout;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout bottomContainer;

  /**
   * Not found by id: bind stores the root itself here, so this field and getRoot return the same
   * view.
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

  private ContentPublicConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachmentRelativeLayout, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout bottomContainer, @NonNull RelativeLayout contentConversation,
      @NonNull RecyclerView messagesRecyclerView, @NonNull RelativeLayout newMessageContainer,
      @NonNull EditText newMessageEditText, @NonNull RelativeLayout sendRelativeLayout) {
    this.rootView = rootView;
    this.attachmentRelativeLayout = attachmentRelativeLayout;
    this.banner = banner;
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

  @NonNull
  public static ContentPublicConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the root's
    // layout attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters for the root. Attaching is left to the
    // addView below, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.content_public_conversation, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root stays in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ContentPublicConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found.
    // Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.attachment_relative_layout;
      RelativeLayout attachmentRelativeLayout = rootView.findViewById(id);
      if (attachmentRelativeLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      RelativeLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      // The root is cast, not searched for. A layout whose root is not a RelativeLayout fails here
      // with ClassCastException rather than the missing-view error.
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

      return new ContentPublicConversationBinding((RelativeLayout) rootView,
          attachmentRelativeLayout, banner, bottomContainer, contentConversation,
          messagesRecyclerView, newMessageContainer, newMessageEditText, sendRelativeLayout);
    }
    // getResourceName gives the full package:type/entry form of the id, so a missing banner is
    // reported by a name ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

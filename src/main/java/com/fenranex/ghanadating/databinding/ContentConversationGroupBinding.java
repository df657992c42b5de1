/*
 * Binds the content_conversation_group layout to typed fields: the message list, the text entry,
 * the send and attachment areas, a banner container and the bottom container. inflate builds the
 * view tree, and bind finds each child by id, stops at the first absent one and throws, or
 * otherwise hands every view to the private constructor.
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
 * Unlike the one-to-one conversation binding, the root is reachable only through getRoot, and the
 * banner container is looked up under the id banner rather than banner_container.
 */
public final class ContentConversationGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout attachmentRelativeLayout;

  /**
   * Typed as RelativeLayout, so the view under the banner id must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final RecyclerView messagesRecyclerView;

  @NonNull
  public final RelativeLayout newMessageContainer;

  @NonNull
  public final EditText newMessageEditText;

  @NonNull
  public final RelativeLayout sendRelativeLayout;

  private ContentConversationGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout attachmentRelativeLayout, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout bottomContainer, @NonNull RecyclerView messagesRecyclerView,
      @NonNull RelativeLayout newMessageContainer, @NonNull EditText newMessageEditText,
      @NonNull RelativeLayout sendRelativeLayout) {
    this.rootView = rootView;
    this.attachmentRelativeLayout = attachmentRelativeLayout;
    this.banner = banner;
    this.bottomContainer = bottomContainer;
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
   * Passes no parent, so the root's layout_ attributes are not applied until the view is added to
   * a parent.
   */
  @NonNull
  public static ContentConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root while still
    // taking LayoutParams from parent; addView below then attaches it, and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.content_conversation_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationGroupBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id of the lookup that returned null.
    int id;
    // Lookups run in this fixed order, and the first absent view ends the block, so the error
    // names only that id even if later ones are absent too.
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

      id = R.id.messages_recycler_view;
      // The list's adapter and layout manager are not set here; the binding only exposes the view.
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

      // Every lookup has succeeded; the cast needs the root itself to be a RelativeLayout.
      return new ContentConversationGroupBinding((RelativeLayout) rootView,
          attachmentRelativeLayout, banner, bottomContainer, messagesRecyclerView,
          newMessageContainer, newMessageEditText, sendRelativeLayout);
    }
    // Resolves the failed numeric id to its resource name so the NullPointerException message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

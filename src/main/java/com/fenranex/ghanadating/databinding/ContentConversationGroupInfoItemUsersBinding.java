/*
 * Binds the group-info users layout, a RelativeLayout root holding one RecyclerView, to a typed
 * object. inflate builds the tree from the layout and passes it to bind. bind finds the
 * RecyclerView by id and throws with the id's resource name if it is absent.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentConversationGroupInfoItemUsersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView conversationGroupInfoItemUsersRecyclerView;

  private ContentConversationGroupInfoItemUsersBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView conversationGroupInfoItemUsersRecyclerView) {
    this.rootLayout = rootLayout;
    this.conversationGroupInfoItemUsersRecyclerView = conversationGroupInfoItemUsersRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationGroupInfoItemUsersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationGroupInfoItemUsersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_group_info_item_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationGroupInfoItemUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup, so the error path after the block can name the id that was
      // not found.
      id = R.id.conversation_group_info_item_users_recycler_view;
      RecyclerView conversationGroupInfoItemUsersRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (conversationGroupInfoItemUsersRecyclerView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails with a ClassCastException
      // rather than the missing-id message.
      return new ContentConversationGroupInfoItemUsersBinding((RelativeLayout) rootView,
          conversationGroupInfoItemUsersRecyclerView);
    }
    // The numeric id is turned into its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

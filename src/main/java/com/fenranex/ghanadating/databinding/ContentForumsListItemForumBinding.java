/*
 * Binds the content_forums_list_item_forum layout, a RelativeLayout row with three TextViews for a
 * title, a last message and a message total. bind checks the three views in a fixed order and
 * stops at the first missing one, throwing with its resource name. Otherwise it builds a binding
 * whose fields all point into the same view tree.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentForumsListItemForumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView lastMessageTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView totalMessagesTextView;

  private ContentForumsListItemForumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView lastMessageTextView,
      @NonNull TextView titleTextView, @NonNull TextView totalMessagesTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.lastMessageTextView = lastMessageTextView;
    this.titleTextView = titleTextView;
    this.totalMessagesTextView = totalMessagesTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentForumsListItemForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentForumsListItemForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly below.
    View root = inflater.inflate(R.layout.content_forums_list_item_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentForumsListItemForumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root itself, not a child found by ID. So containerRelativeLayout and
      // getRoot return the same object, and a root of another type fails here with a
      // ClassCastException.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.last_message_text_view;
      TextView lastMessageTextView = rootView.findViewById(id);
      if (lastMessageTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.total_messages_text_view;
      TextView totalMessagesTextView = rootView.findViewById(id);
      if (totalMessagesTextView == null) {
        break missingId;
      }

      return new ContentForumsListItemForumBinding((RelativeLayout) rootView, containerRelativeLayout,
          lastMessageTextView, titleTextView, totalMessagesTextView);
    }
    // Turns the failing ID into its full resource name. For example, a missing title view reports
    // the name for R.id.title_text_view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

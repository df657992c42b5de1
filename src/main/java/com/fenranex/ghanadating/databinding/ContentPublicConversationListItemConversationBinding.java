/*
 * Binds the content_public_conversation_list_item_conversation layout and gives typed access to
 * its title, last-message time, photo, and a nested list of last enrolled members with its
 * container. inflate creates the view tree and hands the root to bind. bind checks that every
 * required child exists before it builds the object, and a missing child ends in an exception that
 * names its id.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

/**
 * Every field is final and set once by the private constructor, which is reached only through
 * bind.
 */
public final class ContentPublicConversationListItemConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The item's root view, the same object as getRoot. bind takes it by cast, not by id.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout lastEnrolledMembersContainer;

  @NonNull
  public final RecyclerView lastEnrolledMembersRecyclerView;

  @NonNull
  public final TextView lastMessageAtTextView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView titleTextView;

  private ContentPublicConversationListItemConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout lastEnrolledMembersContainer,
      @NonNull RecyclerView lastEnrolledMembersRecyclerView,
      @NonNull TextView lastMessageAtTextView, @NonNull ImageView photoImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.lastEnrolledMembersContainer = lastEnrolledMembersContainer;
    this.lastEnrolledMembersRecyclerView = lastEnrolledMembersRecyclerView;
    this.lastMessageAtTextView = lastMessageAtTextView;
    this.photoImageView = photoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicConversationListItemConversationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicConversationListItemConversationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root, which bind needs as its search root.
    // Attaching happens below instead.
    View root = inflater.inflate(R.layout.content_public_conversation_list_item_conversation, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicConversationListItemConversationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is overwritten before each lookup, so at the break it names the view that failed. Because
    // the search stops at the first miss, later missing views go unreported until that one is
    // present.
    missingId: {
      // This cast runs before any lookup, so a layout whose root is not a RelativeLayout throws
      // ClassCastException before any id is checked.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.last_enrolled_members_container;
      RelativeLayout lastEnrolledMembersContainer = rootView.findViewById(id);
      if (lastEnrolledMembersContainer == null) {
        break missingId;
      }

      // findViewById searches the root and all of its descendants, so this view is found wherever
      // it sits below the root.
      id = R.id.last_enrolled_members_recycler_view;
      RecyclerView lastEnrolledMembersRecyclerView = rootView.findViewById(id);
      if (lastEnrolledMembersRecyclerView == null) {
        break missingId;
      }

      id = R.id.last_message_at_text_view;
      TextView lastMessageAtTextView = rootView.findViewById(id);
      if (lastMessageAtTextView == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContentPublicConversationListItemConversationBinding((RelativeLayout) rootView,
          containerRelativeLayout, lastEnrolledMembersContainer, lastEnrolledMembersRecyclerView,
          lastMessageAtTextView, photoImageView, titleTextView);
    }
    // Turns the int id into its resource name, so the message shows the layout id rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

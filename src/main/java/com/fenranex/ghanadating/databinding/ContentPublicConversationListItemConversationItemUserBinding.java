/*
 * Binds the content_public_conversation_list_item_conversation_item_user layout, whose only
 * looked-up child is profilePhotoImageView. inflate builds the tree and passes the root to bind,
 * which either returns the binding or throws an exception that names the missing id.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentPublicConversationListItemConversationItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView profilePhotoImageView;

  /**
   * Private, so bind is the only route in and profilePhotoImageView is never null.
   */
  private ContentPublicConversationListItemConversationItemUserBinding(
      @NonNull RelativeLayout rootView, @NonNull ImageView profilePhotoImageView) {
    this.rootView = rootView;
    this.profilePhotoImageView = profilePhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPublicConversationListItemConversationItemUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPublicConversationListItemConversationItemUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand, so root is always the layout root that
    // bind expects.
    View root = inflater.inflate(R.layout.content_public_conversation_list_item_conversation_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPublicConversationListItemConversationItemUserBinding bind(
      @NonNull View rootView) {
    int id;
    // With a single lookup, id at the break can only be R.id.profile_photo_image_view.
    missingId: {
      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new ContentPublicConversationListItemConversationItemUserBinding((RelativeLayout) rootView,
          profilePhotoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the group left-message layout, a RelativeLayout holding a display-name TextView and a
 * CircleImageView for the profile photo. inflate creates the view tree and hands it to bind. bind
 * looks up both children by id in that order and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ContentConversationGroupLeftMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final CircleImageView profilePhotoImageView;

  private ContentConversationGroupLeftMessageBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView displayNameTextView,
      @NonNull CircleImageView profilePhotoImageView) {
    this.rootLayout = rootLayout;
    this.displayNameTextView = displayNameTextView;
    this.profilePhotoImageView = profilePhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentConversationGroupLeftMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationGroupLeftMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins the parent through the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_group_left_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationGroupLeftMessageBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it holds the id of the view that was
    // just found missing.
    missingId: {
      id = R.id.display_name_text_view;
      TextView displayNameTextView = (TextView) rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      // This lookup is reached only if the name view was found. If both views are absent, the
      // error therefore names display_name_text_view.
      id = R.id.profile_photo_image_view;
      CircleImageView profilePhotoImageView = (CircleImageView) rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      return new ContentConversationGroupLeftMessageBinding((RelativeLayout) rootView,
          displayNameTextView, profilePhotoImageView);
    }
    // The numeric id becomes its package:type/entry name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

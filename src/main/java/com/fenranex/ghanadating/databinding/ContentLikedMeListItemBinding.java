/*
 * Wraps one row of the liked-me list as typed view references. inflate builds
 * R.layout.content_liked_me_list_item and hands the root to bind. bind takes the container from
 * the root itself, then looks up five child ids in a fixed order. The first id that is absent
 * stops the search, and its resource name goes into a NullPointerException. A binding object is
 * returned only when all five children were found, so none of its fields is null.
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
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentLikedMeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * This is the same object as the root layout. bind assigns it from the cast root, not from a
   * lookup, so it cannot be the cause of a missing-view failure.
   */
  @NonNull
  public final RelativeLayout containerLinearLayout;

  @NonNull
  public final RelativeLayout friendshipRequestButton;

  @NonNull
  public final RelativeLayout friendshipRequestContainer;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentLikedMeListItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout containerLinearLayout,
      @NonNull RelativeLayout friendshipRequestButton,
      @NonNull RelativeLayout friendshipRequestContainer, @NonNull ImageView profilePhotoImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.containerLinearLayout = containerLinearLayout;
    this.friendshipRequestButton = friendshipRequestButton;
    this.friendshipRequestContainer = friendshipRequestContainer;
    this.profilePhotoImageView = profilePhotoImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentLikedMeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLikedMeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the row's layout params be sized for it, while attachToParent stays
    // false inside the inflater. Adding the row is left to the explicit branch below, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.content_liked_me_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLikedMeListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // No findViewById call is needed here because the container is the root. This step therefore
      // never takes the missing-view exit.
      RelativeLayout containerLinearLayout = (RelativeLayout) rootView;

      // Lookups run in this order, and only the first absent id is reported. For example, if both
      // friendshipRequestButton and title_text_view are missing, the message names
      // friendshipRequestButton, and fixing it then exposes the title on the next run.
      id = R.id.friendshipRequestButton;
      RelativeLayout friendshipRequestButton = rootView.findViewById(id);
      if (friendshipRequestButton == null) {
        break missingId;
      }

      id = R.id.friendshipRequestContainer;
      RelativeLayout friendshipRequestContainer = rootView.findViewById(id);
      if (friendshipRequestContainer == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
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

      return new ContentLikedMeListItemBinding((RelativeLayout) rootView, containerLinearLayout,
          friendshipRequestButton, friendshipRequestContainer, profilePhotoImageView,
          subtitleTextView, titleTextView);
    }
    // Here id still holds the id whose lookup returned null, because each step writes id before
    // searching. getResourceName turns that id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the content_user_info_item_info layout: a RelativeLayout root with a
 * profile photo, a display name, a photo count icon and text inside their own layout, an
 * add-photos button layout and a user info container. inflate builds the layout and delegates to
 * bind, which resolves all seven children by ID before the constructor runs. Once bound, callers
 * fill these views through the public final fields with no further lookups, and getRoot hands back
 * the root for display.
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

public final class ContentUserInfoItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addPhotosButtonRelativeLayout;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView photosCountImageView;

  @NonNull
  public final RelativeLayout photosCountRelativeLayout;

  @NonNull
  public final TextView photosCountTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout userInfoContainerRelativeLayout;

  /**
   * Called only from bind once all seven lookups have returned non-null views, so no field is ever
   * null.
   */
  private ContentUserInfoItemInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPhotosButtonRelativeLayout,
      @NonNull TextView displayNameTextView, @NonNull ImageView photosCountImageView,
      @NonNull RelativeLayout photosCountRelativeLayout, @NonNull TextView photosCountTextView,
      @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout userInfoContainerRelativeLayout) {
    this.rootView = rootView;
    this.addPhotosButtonRelativeLayout = addPhotosButtonRelativeLayout;
    this.displayNameTextView = displayNameTextView;
    this.photosCountImageView = photosCountImageView;
    this.photosCountRelativeLayout = photosCountRelativeLayout;
    this.photosCountTextView = photosCountTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.userInfoContainerRelativeLayout = userInfoContainerRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserInfoItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserInfoItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that inflate returns the layout root. The root is added to
    // the parent afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_user_info_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserInfoItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Lookups run in field order, and the first null ends the block. If both the photo count text
    // and the profile photo are absent, id is left at R.id.photosCountTextView, so the message
    // names only that view.
    missingId: {
      id = R.id.addPhotosButtonRelativeLayout;
      RelativeLayout addPhotosButtonRelativeLayout = rootView.findViewById(id);
      if (addPhotosButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.display_name_text_view;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.photosCountImageView;
      ImageView photosCountImageView = rootView.findViewById(id);
      if (photosCountImageView == null) {
        break missingId;
      }

      id = R.id.photosCountRelativeLayout;
      RelativeLayout photosCountRelativeLayout = rootView.findViewById(id);
      if (photosCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.photosCountTextView;
      TextView photosCountTextView = rootView.findViewById(id);
      if (photosCountTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.user_info_container_relative_layout;
      RelativeLayout userInfoContainerRelativeLayout = rootView.findViewById(id);
      if (userInfoContainerRelativeLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ContentUserInfoItemInfoBinding((RelativeLayout) rootView,
          addPhotosButtonRelativeLayout, displayNameTextView, photosCountImageView,
          photosCountRelativeLayout, photosCountTextView, profilePhotoImageView,
          userInfoContainerRelativeLayout);
    }
    // getResourceName turns the integer ID into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

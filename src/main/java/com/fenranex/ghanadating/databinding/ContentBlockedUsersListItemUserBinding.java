/*
 * Wraps the content_blocked_users_list_item_user layout and exposes a TextView, an ImageView and a
 * RelativeLayout found under a RelativeLayout root. inflate builds the tree and calls bind. bind
 * checks the views in a fixed order and throws for the first one it cannot find, so a returned
 * object has no null field.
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

public final class ContentBlockedUsersListItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout unlockRelativeLayout;

  private ContentBlockedUsersListItemUserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView displayNameTextView, @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout unlockRelativeLayout) {
    this.rootView = rootView;
    this.displayNameTextView = displayNameTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.unlockRelativeLayout = unlockRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBlockedUsersListItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBlockedUsersListItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params. attachToParent then
    // adds the root explicitly and requires parent to be non-null.
    View root = inflater.inflate(R.layout.content_blocked_users_list_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBlockedUsersListItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If several views are missing, only the first in this order is reported. For example, with
    // profile_photo_image_view and unlock_relative_layout both absent, id is
    // R.id.profile_photo_image_view at the break.
    missingId: {
      id = R.id.display_name_text_view;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.unlock_relative_layout;
      RelativeLayout unlockRelativeLayout = rootView.findViewById(id);
      if (unlockRelativeLayout == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ContentBlockedUsersListItemUserBinding((RelativeLayout) rootView,
          displayNameTextView, profilePhotoImageView, unlockRelativeLayout);
    }
    // getResourceName converts the stored numeric ID into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the content_banned_users_list_item_user layout: a RelativeLayout root with a name
 * TextView, an ImageView and a second RelativeLayout found under it. inflate hands the new tree to
 * bind. bind either returns an object with every field set or throws, naming the first view it
 * could not find.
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

public final class ContentBannedUsersListItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is not looked up by ID. It is the root view itself, so it refers to the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout unlockRelativeLayout;

  private ContentBannedUsersListItemUserBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView displayNameTextView,
      @NonNull ImageView profilePhotoImageView, @NonNull RelativeLayout unlockRelativeLayout) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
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
  public static ContentBannedUsersListItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBannedUsersListItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_banned_users_list_item_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBannedUsersListItemUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException before any missing-ID check can run.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // The three lookups run in order. For example, if display_name_text_view and
      // profile_photo_image_view are found but unlock_relative_layout is not, id keeps
      // R.id.unlock_relative_layout and the exception names it.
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

      return new ContentBannedUsersListItemUserBinding((RelativeLayout) rootView,
          containerRelativeLayout, displayNameTextView, profilePhotoImageView,
          unlockRelativeLayout);
    }
    // This line is reached only through a break, so id is always assigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the content_discovery_item_user_big layout: name, distance, location
 * container, online status view and profile photo with its frame. inflate builds the view tree and
 * hands it to bind, which resolves each child by id and throws if one is absent, so all public
 * fields are set once the private constructor runs. The fields are final and the class keeps no
 * other state.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentDiscoveryItemUserBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up: bind assigns the root itself, so it matches getRoot.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final View onlineStatusView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  private ContentDiscoveryItemUserBigBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView displayNameTextView,
      @NonNull TextView distanceTextView, @NonNull LinearLayout locationContainer,
      @NonNull View onlineStatusView, @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.displayNameTextView = displayNameTextView;
    this.distanceTextView = distanceTextView;
    this.locationContainer = locationContainer;
    this.onlineStatusView = onlineStatusView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoveryItemUserBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDiscoveryItemUserBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the layout's own root the right layout params
    // without adding it, so bind works on that root.
    View root = inflater.inflate(R.layout.content_discovery_item_user_big, parent, false);
    // Callers asking to attach must supply a parent; the one-argument overload always passes null
    // and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoveryItemUserBigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can name it in the error.
    int id;
    // Six children are searched in this fixed order, each under the root and its descendants; the
    // first one not found ends the block and is the only one named in the error.
    missingId: {
      // A root that is not a RelativeLayout fails this cast with ClassCastException before any
      // search.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.display_name_text_view;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      TextView distanceTextView = rootView.findViewById(id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.online_status_view;
      // Typed as plain View, so any widget with this id satisfies the lookup.
      View onlineStatusView = rootView.findViewById(id);
      if (onlineStatusView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profile_photo_relative_layout;
      RelativeLayout profilePhotoRelativeLayout = rootView.findViewById(id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      return new ContentDiscoveryItemUserBigBinding((RelativeLayout) rootView,
          containerRelativeLayout, displayNameTextView, distanceTextView, locationContainer,
          onlineStatusView, profilePhotoImageView, profilePhotoRelativeLayout);
    }
    // Runs only after a break; id still holds the missing view's id, which getResourceName expands
    // into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

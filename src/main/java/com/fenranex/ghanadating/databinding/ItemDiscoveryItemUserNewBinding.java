/*
 * Binds a RelativeLayout discovery card from item_discovery_item_user_new to typed references to
 * its name and distance texts, a location LinearLayout, an online-status view and a profile photo
 * with its RelativeLayout wrapper. Inflation goes through the two inflate overloads into bind.
 * bind performs six id lookups in order: display name, distance, location, online status, photo,
 * photo wrapper. Each lookup must succeed before the next one runs. Any null result aborts with an
 * exception naming that id, and success passes every reference to the private constructor.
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

public final class ItemDiscoveryItemUserNewBinding implements ViewBinding {
  /**
   * bind stores the same rootView object here and in containerRelativeLayout.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout containerRelativeLayout;

  @NonNull public final TextView displayNameTextView;

  @NonNull public final TextView distanceTextView;

  @NonNull public final LinearLayout locationContainer;

  /**
   * This is typed as a plain View, so any widget with the online_status_view id satisfies the
   * lookup without a cast failure.
   */
  @NonNull public final View onlineStatusView;

  @NonNull public final ImageView profilePhotoImageView;

  @NonNull public final RelativeLayout profilePhotoRelativeLayout;

  private ItemDiscoveryItemUserNewBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView displayNameTextView,
      @NonNull TextView distanceTextView, @NonNull LinearLayout locationContainer,
      @NonNull View onlineStatusView, @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootLayout = rootLayout;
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
    return rootLayout;
  }

  @NonNull
  public static ItemDiscoveryItemUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating without a parent or attaching, and it leaves the root
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryItemUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater size the root for that parent.
    // The explicit addView below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_discovery_item_user_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryItemUserNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // If the root is not a RelativeLayout, this cast throws ClassCastException, and no lookup is
      // attempted.
      RelativeLayout container = (RelativeLayout) rootView;

      // Several lookups here use snake_case ids (display_name_text_view, online_status_view,
      // profile_photo_image_view, profile_photo_relative_layout) while the fields are camelCase.
      // Renaming an id in the layout requires changing the matching constant here.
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
      // The found view is cast to LinearLayout on assignment. A view with this id of another class
      // throws ClassCastException instead of reaching the missing-view message.
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.online_status_view;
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

      // The constructor receives rootView twice, once as the root and once as
      // containerRelativeLayout.
      return new ItemDiscoveryItemUserNewBinding((RelativeLayout) rootView, container,
          displayNameTextView, distanceTextView, locationContainer, onlineStatusView,
          profilePhotoImageView, profilePhotoRelativeLayout);
    }
    // If display_name_text_view and distanceTextView are found but locationContainer is not, id
    // holds R.id.locationContainer here. The message then ends in id/locationContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

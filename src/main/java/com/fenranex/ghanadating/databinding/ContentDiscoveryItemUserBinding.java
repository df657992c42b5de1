/*
 * Gives typed access to the content_discovery_item_user layout, the same profile views as the big
 * variant plus right and bottom divider lines. inflate creates the view tree and hands it to bind,
 * which must find all eight looked-up children before the private constructor runs; otherwise it
 * throws and no binding is made.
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

public final class ContentDiscoveryItemUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, as is rightDividerLine, so any widget with that id satisfies bind.
   */
  @NonNull
  public final View bottomDividerLine;

  /**
   * Holds the root itself rather than a looked-up child, so it equals getRoot.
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

  @NonNull
  public final View rightDividerLine;

  private ContentDiscoveryItemUserBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDividerLine, @NonNull RelativeLayout containerRelativeLayout,
      @NonNull TextView displayNameTextView, @NonNull TextView distanceTextView,
      @NonNull LinearLayout locationContainer, @NonNull View onlineStatusView,
      @NonNull ImageView profilePhotoImageView, @NonNull RelativeLayout profilePhotoRelativeLayout,
      @NonNull View rightDividerLine) {
    this.rootView = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.containerRelativeLayout = containerRelativeLayout;
    this.displayNameTextView = displayNameTextView;
    this.distanceTextView = distanceTextView;
    this.locationContainer = locationContainer;
    this.onlineStatusView = onlineStatusView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
    this.rightDividerLine = rightDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDiscoveryItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDiscoveryItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, sized with parent's layout params, which
    // is what bind expects.
    View root = inflater.inflate(R.layout.content_discovery_item_user, parent, false);
    // Needs a non-null parent when true; the one-argument overload passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDiscoveryItemUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can name it in the error.
    int id;
    // Each step records id, searches the root and its descendants, and breaks on null, so only the
    // first missing view in this order is reported.
    missingId: {
      // This lookup comes before the root cast, so a root of another type that also lacks
      // bottomDividerLine reports the missing view, not a ClassCastException.
      id = R.id.bottomDividerLine;
      View bottomDividerLine = rootView.findViewById(id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; the same cast is repeated
      // for rootView in the constructor call.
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

      id = R.id.rightDividerLine;
      View rightDividerLine = rootView.findViewById(id);
      if (rightDividerLine == null) {
        break missingId;
      }

      return new ContentDiscoveryItemUserBinding((RelativeLayout) rootView, bottomDividerLine,
          containerRelativeLayout, displayNameTextView, distanceTextView, locationContainer,
          onlineStatusView, profilePhotoImageView, profilePhotoRelativeLayout, rightDividerLine);
    }
    // Reached only by a break; getResourceName expands the recorded id to its package:type/entry
    // form. If rightDividerLine alone were absent, every earlier lookup passes and that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

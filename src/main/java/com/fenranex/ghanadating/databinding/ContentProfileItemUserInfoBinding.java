/*
 * Binds the content_profile_item_user_info layout, which has a LinearLayout root, to twelve typed
 * views: six TextViews, two ImageViews, three RelativeLayouts and one LinearLayout. Both inflate
 * overloads end in bind, which finds each view in turn with findViewById. bind constructs the
 * binding only after all twelve are found. The lookups follow the constructor's parameter order,
 * which is the alphabetical order of the field names. That order decides which ID is reported when
 * several views are absent.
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

public final class ContentProfileItemUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final RelativeLayout lastActiveAtContainerRelativeLayout;

  @NonNull
  public final TextView lastActiveAtTextView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final TextView locationDotDivider;

  @NonNull
  public final ImageView photosCountImageView;

  @NonNull
  public final RelativeLayout photosCountRelativeLayout;

  @NonNull
  public final TextView photosCountTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout sendMessageRelativeLayout;

  /**
   * The constructor is private, so bind is its only caller, and bind passes only views it has
   * already null-checked.
   */
  private ContentProfileItemUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cityTextView, @NonNull TextView displayNameTextView,
      @NonNull TextView distanceTextView,
      @NonNull RelativeLayout lastActiveAtContainerRelativeLayout,
      @NonNull TextView lastActiveAtTextView, @NonNull LinearLayout locationContainer,
      @NonNull TextView locationDotDivider, @NonNull ImageView photosCountImageView,
      @NonNull RelativeLayout photosCountRelativeLayout, @NonNull TextView photosCountTextView,
      @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout sendMessageRelativeLayout) {
    this.rootView = rootView;
    this.cityTextView = cityTextView;
    this.displayNameTextView = displayNameTextView;
    this.distanceTextView = distanceTextView;
    this.lastActiveAtContainerRelativeLayout = lastActiveAtContainerRelativeLayout;
    this.lastActiveAtTextView = lastActiveAtTextView;
    this.locationContainer = locationContainer;
    this.locationDotDivider = locationDotDivider;
    this.photosCountImageView = photosCountImageView;
    this.photosCountRelativeLayout = photosCountRelativeLayout;
    this.photosCountTextView = photosCountTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.sendMessageRelativeLayout = sendMessageRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with a null parent and no attach, so the root gets no layout
    // params from a parent until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_profile_item_user_info, parent, false);
    // If attachToParent is true and the parent is null, this call throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileItemUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each lookup stores its ID in id before calling findViewById, so after a break, id names
    // exactly the view that was absent.
    missingId: {
      id = R.id.cityTextView;
      TextView cityTextView = rootView.findViewById(id);
      if (cityTextView == null) {
        break missingId;
      }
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
      id = R.id.last_active_at_container_relative_layout;
      RelativeLayout lastActiveAtContainerRelativeLayout = rootView.findViewById(id);
      if (lastActiveAtContainerRelativeLayout == null) {
        break missingId;
      }
      // Each R.id constant must match the ID declared in the layout exactly. The constants here
      // mix camel case and snake case, so a constant spelled differently from the layout's ID
      // would not compile.
      id = R.id.last_active_at_text_View;
      TextView lastActiveAtTextView = rootView.findViewById(id);
      if (lastActiveAtTextView == null) {
        break missingId;
      }
      id = R.id.locationContainer;
      LinearLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }
      id = R.id.locationDotDivider;
      TextView locationDotDivider = rootView.findViewById(id);
      if (locationDotDivider == null) {
        break missingId;
      }
      id = R.id.photosCountImageView;
      ImageView photosCountImageView = rootView.findViewById(id);
      if (photosCountImageView == null) {
        break missingId;
      }
      // For example, if the layout lacks both photosCountRelativeLayout and
      // photos_count_text_view, this check breaks first. Only photosCountRelativeLayout's resource
      // name then reaches the exception.
      id = R.id.photosCountRelativeLayout;
      RelativeLayout photosCountRelativeLayout = rootView.findViewById(id);
      if (photosCountRelativeLayout == null) {
        break missingId;
      }
      id = R.id.photos_count_text_view;
      TextView photosCountTextView = rootView.findViewById(id);
      if (photosCountTextView == null) {
        break missingId;
      }
      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }
      id = R.id.send_message_relative_layout;
      RelativeLayout sendMessageRelativeLayout = rootView.findViewById(id);
      if (sendMessageRelativeLayout == null) {
        break missingId;
      }
      // The cast to LinearLayout is the final step, after all twelve lookups, so a root of another
      // type throws ClassCastException rather than a missing-view error.
      return new ContentProfileItemUserInfoBinding((LinearLayout) rootView, cityTextView,
          displayNameTextView, distanceTextView, lastActiveAtContainerRelativeLayout,
          lastActiveAtTextView, locationContainer, locationDotDivider, photosCountImageView,
          photosCountRelativeLayout, photosCountTextView, profilePhotoImageView,
          sendMessageRelativeLayout);
    }
    // getResourceName formats the failed ID as package:type/entry, so the message names the
    // resource rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

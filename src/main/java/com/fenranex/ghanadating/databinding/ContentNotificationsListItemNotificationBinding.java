/*
 * Binds one notification row: the RelativeLayout root, also exposed as containerRelativeLayout,
 * plus two nested RelativeLayouts, four TextViews and an ImageView found by id. The inflate
 * overloads inflate the row layout without attaching, attach by hand when asked, and then hand the
 * root to bind. bind runs the seven lookups in a fixed order, stopping at the first absent view,
 * so a returned binding always has every field set. The fields are final, and the object only
 * caches references to views owned by the inflated hierarchy.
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

public final class ContentNotificationsListItemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout titleRelativeLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewsCountTextView;

  private ContentNotificationsListItemNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull TextView displayNameTextView, @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout titleRelativeLayout, @NonNull TextView titleTextView,
      @NonNull TextView viewsCountTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.displayNameTextView = displayNameTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.titleRelativeLayout = titleRelativeLayout;
    this.titleTextView = titleTextView;
    this.viewsCountTextView = viewsCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNotificationsListItemNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNotificationsListItemNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, since attaching during inflation would
    // make the returned view the parent instead of the row root.
    View root = inflater.inflate(R.layout.content_notifications_list_item_notification, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNotificationsListItemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The container is the root itself and needs no lookup. Its cast runs first, so a
      // non-RelativeLayout root throws ClassCastException before any id is checked.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // Lookups run in the order the fields are declared. If both created_at_text_view and
      // title_text_view were absent, checking stops at the first, and only created_at_text_view
      // appears in the error.
      id = R.id.created_at_relative_layout;
      RelativeLayout createdAtRelativeLayout = rootView.findViewById(id);
      if (createdAtRelativeLayout == null) {
        break missingId;
      }

      id = R.id.created_at_text_view;
      TextView createdAtTextView = rootView.findViewById(id);
      if (createdAtTextView == null) {
        break missingId;
      }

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

      id = R.id.title_relative_layout;
      RelativeLayout titleRelativeLayout = rootView.findViewById(id);
      if (titleRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.views_count_text_view;
      TextView viewsCountTextView = rootView.findViewById(id);
      if (viewsCountTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views.
      return new ContentNotificationsListItemNotificationBinding((RelativeLayout) rootView,
          containerRelativeLayout, createdAtRelativeLayout, createdAtTextView, displayNameTextView,
          profilePhotoImageView, titleRelativeLayout, titleTextView, viewsCountTextView);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the views of the content_topics_list_item_topic_simple row inside a RelativeLayout root:
 * title, display name, creation time with its icon, view count and profile photo. inflate builds
 * the row, and bind collects seven children by id, failing on the first missing one. Unlike the
 * full topic row, it has no body, preview or options views. containerRelativeLayout is taken from
 * the root cast rather than a lookup, so it is the same object getRoot returns.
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

public final class ContentTopicsListItemTopicSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as rootView, set from the cast root inside bind.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final ImageView createdAtIconImageView;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewsCountTextView;

  private ContentTopicsListItemTopicSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull ImageView createdAtIconImageView,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull TextView displayNameTextView, @NonNull ImageView profilePhotoImageView,
      @NonNull TextView titleTextView, @NonNull TextView viewsCountTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtIconImageView = createdAtIconImageView;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.displayNameTextView = displayNameTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.titleTextView = titleTextView;
    this.viewsCountTextView = viewsCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicsListItemTopicSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicsListItemTopicSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. Attachment happens below and only on request, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.content_topics_list_item_topic_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicsListItemTopicSimpleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens first here, so a root of the wrong type throws ClassCastException before
      // any lookup. A null rootView passes the cast and fails at the first findViewById.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // Each lookup updates id before searching, so the error path knows which one came back null.
      id = R.id.created_at_icon_image_view;
      ImageView createdAtIconImageView = rootView.findViewById(id);
      if (createdAtIconImageView == null) {
        break missingId;
      }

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

      // containerRelativeLayout and the first argument are the same object, stored in both
      // rootView and containerRelativeLayout.
      return new ContentTopicsListItemTopicSimpleBinding((RelativeLayout) rootView,
          containerRelativeLayout, createdAtIconImageView, createdAtRelativeLayout,
          createdAtTextView, displayNameTextView, profilePhotoImageView, titleTextView,
          viewsCountTextView);
    }
    // For example, if created_at_icon_image_view is absent, id still holds its value and the
    // message reads "Missing required view with ID:
    // com.fenranex.ghanadating:id/created_at_icon_image_view"; later views are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

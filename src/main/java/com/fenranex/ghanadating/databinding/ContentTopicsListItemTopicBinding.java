/*
 * Holds the views for one topic row in the content_topics_list_item_topic layout: title, body,
 * display name, creation time, view count, and profile and preview images. It also holds the
 * RelativeLayout and LinearLayout containers that group them. inflate creates the row, and bind
 * resolves twelve children by id in a fixed order; any null lookup aborts construction with an
 * exception naming that id. containerRelativeLayout is not looked up at all: it is the root view
 * itself, so it and getRoot refer to the same object.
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

public final class ContentTopicsListItemTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Always the same instance as rootView, because bind assigns it from the cast root. Changing its
   * layout params or visibility therefore affects the whole row.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final RelativeLayout displayNameRelativeLayout;

  @NonNull
  public final TextView displayNameTextView;

  /**
   * Only a holder for the options view. No listener is attached in this class, so any click
   * handling must be wired by the caller after bind.
   */
  @NonNull
  public final RelativeLayout optionsButtonRelativeLayout;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout previewRelativeLayout;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView viewsCountTextView;

  private ContentTopicsListItemTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bodyTextView, @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull RelativeLayout displayNameRelativeLayout,
      @NonNull TextView displayNameTextView,
      @NonNull RelativeLayout optionsButtonRelativeLayout, @NonNull ImageView previewImageView,
      @NonNull RelativeLayout previewRelativeLayout, @NonNull ImageView profilePhotoImageView,
      @NonNull LinearLayout subContainer, @NonNull TextView titleTextView,
      @NonNull TextView viewsCountTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.displayNameRelativeLayout = displayNameRelativeLayout;
    this.displayNameTextView = displayNameTextView;
    this.optionsButtonRelativeLayout = optionsButtonRelativeLayout;
    this.previewImageView = previewImageView;
    this.previewRelativeLayout = previewRelativeLayout;
    this.profilePhotoImageView = profilePhotoImageView;
    this.subContainer = subContainer;
    this.titleTextView = titleTextView;
    this.viewsCountTextView = viewsCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicsListItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicsListItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. The row is attached
    // by the branch below only when attachToParent is true, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.content_topics_list_item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicsListItemTopicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup break straight to the error path. Code after the
    // block is reachable only by break, since the block ends in a return.
    missingId: {
      id = R.id.body_text_view;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      // There is no lookup for the container; the root itself is used. The cast throws
      // ClassCastException if rootView is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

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

      id = R.id.display_name_relative_layout;
      RelativeLayout displayNameRelativeLayout = rootView.findViewById(id);
      if (displayNameRelativeLayout == null) {
        break missingId;
      }

      id = R.id.display_name_text_view;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.options_button_relative_layout;
      RelativeLayout optionsButtonRelativeLayout = rootView.findViewById(id);
      if (optionsButtonRelativeLayout == null) {
        break missingId;
      }

      // preview_image_view is also required by the rate-us item binding. Both bindings accept the
      // same R.id constant because each searches only within its own root.
      id = R.id.preview_image_view;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.preview_relative_layout;
      RelativeLayout previewRelativeLayout = rootView.findViewById(id);
      if (previewRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.sub_container;
      LinearLayout subContainer = rootView.findViewById(id);
      if (subContainer == null) {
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

      // Reached only when all twelve lookups returned non-null, so every field of the new binding
      // is set.
      return new ContentTopicsListItemTopicBinding((RelativeLayout) rootView, bodyTextView,
          containerRelativeLayout, createdAtRelativeLayout, createdAtTextView,
          displayNameRelativeLayout, displayNameTextView, optionsButtonRelativeLayout,
          previewImageView, previewRelativeLayout, profilePhotoImageView, subContainer,
          titleTextView, viewsCountTextView);
    }
    // For example, a row layout lacking views_count_text_view while the others exist fails here
    // with "Missing required view with ID: com.fenranex.ghanadating:id/views_count_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

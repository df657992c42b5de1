/*
 * Binds the content_settings_item_option_check layout: a settings row with title and subtitle
 * TextViews, an ImageView with id check_image_view, an inner RelativeLayout and a LinearLayout
 * with id space_linear_layout. inflate builds the row detached, adds it to parent only when asked,
 * and passes it to bind. bind finds each child by id under the root and throws on the first one
 * missing. containerRelativeLayout is the root cast to RelativeLayout, so it and getRoot are one
 * object.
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

public final class ContentSettingsItemOptionCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout optionsContainerRelativeLayout;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemOptionCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout optionsContainerRelativeLayout,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.optionsContainerRelativeLayout = optionsContainerRelativeLayout;
    this.spaceLinearLayout = spaceLinearLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsItemOptionCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemOptionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so inflate returns the row rather than parent; the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.content_settings_item_option_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsItemOptionCheckBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This lookup runs before the root is cast, so a missing check_image_view throws
      // NullPointerException for that id even when the root is not a RelativeLayout.
      id = R.id.check_image_view;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      // The root is cast only after check_image_view is found. A root of another type throws
      // ClassCastException here, before the other four lookups.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.options_container_relative_layout;
      RelativeLayout optionsContainerRelativeLayout = rootView.findViewById(id);
      if (optionsContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.space_linear_layout;
      LinearLayout spaceLinearLayout = rootView.findViewById(id);
      if (spaceLinearLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The last lookup, so title_text_view is reported only when the four views before it were
      // all found.
      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContentSettingsItemOptionCheckBinding((RelativeLayout) rootView, checkImageView,
          containerRelativeLayout, optionsContainerRelativeLayout, spaceLinearLayout,
          subtitleTextView, titleTextView);
    }
    // getResourceName gives the id's package:type/entry name, so a missing title_text_view yields
    // a message ending in id/title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

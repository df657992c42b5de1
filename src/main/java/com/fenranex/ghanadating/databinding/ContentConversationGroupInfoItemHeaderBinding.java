/*
 * Binds the content_conversation_group_info_item_header layout, exposing its photo and title views
 * next to the root. inflate builds the tree and bind checks both ids in turn, throwing on the
 * first one absent.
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

public final class ContentConversationGroupInfoItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ImageView, so the view under photo_image_view must be one, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final TextView titleTextView;

  private ContentConversationGroupInfoItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoImageView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentConversationGroupInfoItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentConversationGroupInfoItemHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams and attaches through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_conversation_group_info_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentConversationGroupInfoItemHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If the photo view is absent, the title view is never looked up, so only the photo id is
    // reported.
    missingId: {
      id = R.id.photo_image_view;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the header root to be a RelativeLayout.
      return new ContentConversationGroupInfoItemHeaderBinding((RelativeLayout) rootView,
          photoImageView, titleTextView);
    }
    // Names the failed id in the exception message; the method does not return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

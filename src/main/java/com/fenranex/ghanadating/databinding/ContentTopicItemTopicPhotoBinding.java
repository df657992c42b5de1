/*
 * Gives typed access to the content_topic_item_topic_photo layout, a LinearLayout root with one
 * required ImageView under photo_image_view. The inflate methods inflate the layout and pass the
 * root to bind. bind looks up the image view, throws a NullPointerException naming the id if it is
 * absent, and otherwise builds the binding; getRoot returns that same root.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentTopicItemTopicPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoImageView;

  private ContentTopicItemTopicPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView photoImageView) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicItemTopicPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicItemTopicPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so layout params come from its type. Attaching, if asked for, happens
    // separately, so bind receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.content_topic_item_topic_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicItemTopicPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.photo_image_view;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root class fails here with a
      // ClassCastException even though the lookup passed.
      return new ContentTopicItemTopicPhotoBinding((LinearLayout) rootView, photoImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

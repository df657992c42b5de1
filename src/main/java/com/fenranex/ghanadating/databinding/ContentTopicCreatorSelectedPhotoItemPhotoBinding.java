/*
 * Binds the layout for a single selected photo: a LinearLayout root holding a photo ImageView and
 * a RelativeLayout used as a remove button. inflate creates the views and forwards the root to
 * bind. bind finds both children by ID, the photo first. It returns a binding whose fields are all
 * non-null, or throws an exception naming the first absent ID.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentTopicCreatorSelectedPhotoItemPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoImageView;

  @NonNull
  public final RelativeLayout removePhotoButtonRelativeLayout;

  private ContentTopicCreatorSelectedPhotoItemPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView photoImageView,
      @NonNull RelativeLayout removePhotoButtonRelativeLayout) {
    this.rootView = rootView;
    this.photoImageView = photoImageView;
    this.removePhotoButtonRelativeLayout = removePhotoButtonRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicCreatorSelectedPhotoItemPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicCreatorSelectedPhotoItemPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams suited to that parent
    // while leaving it detached. attachToParent alone decides whether addView runs, and a true
    // value needs a non-null parent.
    View root = inflater.inflate(R.layout.content_topic_creator_selected_photo_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicCreatorSelectedPhotoItemPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.photo_image_view;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      // If both children are missing, only photo_image_view is reported, because the photo lookup
      // breaks out first.
      id = R.id.remove_photo_button_relative_layout;
      RelativeLayout removePhotoButtonRelativeLayout = rootView.findViewById(id);
      if (removePhotoButtonRelativeLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, which matches the type that getRoot
      // declares.
      return new ContentTopicCreatorSelectedPhotoItemPhotoBinding((LinearLayout) rootView,
          photoImageView, removePhotoButtonRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

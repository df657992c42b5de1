/*
 * Binds the content_topic_creator layout. It holds two EditText fields, a forum Spinner, a
 * ProgressBar, a RecyclerView of selected photos, and an add-photos button built from a container,
 * a camera icon and two text views. inflate turns R.layout.content_topic_creator into a view tree
 * and passes the root to bind. bind checks for nine child views in a set order and builds the
 * binding only if none of them is missing. Callers therefore receive either a complete binding or
 * an exception.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentTopicCreatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addPhotosButtonRelativeLayout;

  @NonNull
  public final ImageView addPhotosCameraIconImageView;

  @NonNull
  public final TextView addPhotosCountTextView;

  @NonNull
  public final TextView addPhotosTextView;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final Spinner forumSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView selectedPhotosRecyclerView;

  @NonNull
  public final EditText titleEditText;

  /**
   * Private so that an instance exists only through bind, after all nine lookups succeeded.
   * Several parameters share a type, so swapping arguments would still compile but would bind the
   * wrong views.
   */
  private ContentTopicCreatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addPhotosButtonRelativeLayout,
      @NonNull ImageView addPhotosCameraIconImageView, @NonNull TextView addPhotosCountTextView,
      @NonNull TextView addPhotosTextView, @NonNull EditText bodyEditText,
      @NonNull Spinner forumSpinner, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView selectedPhotosRecyclerView, @NonNull EditText titleEditText) {
    this.rootView = rootView;
    this.addPhotosButtonRelativeLayout = addPhotosButtonRelativeLayout;
    this.addPhotosCameraIconImageView = addPhotosCameraIconImageView;
    this.addPhotosCountTextView = addPhotosCountTextView;
    this.addPhotosTextView = addPhotosTextView;
    this.bodyEditText = bodyEditText;
    this.forumSpinner = forumSpinner;
    this.progressBar = progressBar;
    this.selectedPhotosRecyclerView = selectedPhotosRecyclerView;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.content_topic_creator, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicCreatorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in field-name order. When several views are absent, only the first one in this
      // order is reported, so a layout missing both the add-photos button and the title field
      // reports add_photos_button_relative_layout.
      id = R.id.add_photos_button_relative_layout;
      RelativeLayout addPhotosButtonRelativeLayout = rootView.findViewById(id);
      if (addPhotosButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.add_photos_camera_icon_image_view;
      ImageView addPhotosCameraIconImageView = rootView.findViewById(id);
      if (addPhotosCameraIconImageView == null) {
        break missingId;
      }

      id = R.id.add_photos_count_text_view;
      TextView addPhotosCountTextView = rootView.findViewById(id);
      if (addPhotosCountTextView == null) {
        break missingId;
      }

      id = R.id.add_photos_text_view;
      TextView addPhotosTextView = rootView.findViewById(id);
      if (addPhotosTextView == null) {
        break missingId;
      }

      // findViewById also finds views whose visibility is GONE, so hiding the body field at
      // runtime does not break binding; removing it from the layout does.
      id = R.id.body_edit_text;
      EditText bodyEditText = rootView.findViewById(id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.forum_spinner;
      Spinner forumSpinner = rootView.findViewById(id);
      if (forumSpinner == null) {
        break missingId;
      }

      // This ID comes from the Facebook library's R class, not from com.fenranex.ghanadating.R.
      // The lookup succeeds only when a view in the layout carries that same ID value.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The selected-photos list is the eighth check. It is searched only after the ProgressBar
      // lookup succeeded, so a missing ProgressBar hides whether this view exists.
      id = R.id.selected_photos_recycler_view;
      RecyclerView selectedPhotosRecyclerView = rootView.findViewById(id);
      if (selectedPhotosRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      EditText titleEditText = rootView.findViewById(id);
      if (titleEditText == null) {
        break missingId;
      }

      // All nine views are non-null at this point; the cast additionally requires the root to be a
      // RelativeLayout.
      return new ContentTopicCreatorBinding((RelativeLayout) rootView,
          addPhotosButtonRelativeLayout, addPhotosCameraIconImageView, addPhotosCountTextView,
          addPhotosTextView, bodyEditText, forumSpinner, progressBar, selectedPhotosRecyclerView,
          titleEditText);
    }
    // id still holds the last ID assigned before the break, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

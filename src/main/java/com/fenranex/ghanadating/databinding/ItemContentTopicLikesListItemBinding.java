/*
 * Turns a RelativeLayout row inflated from item_content_topic_likes_list_item into typed
 * references to two text views, a photo container and a profile image. Both inflate overloads end
 * in bind. bind looks up each child by id in a fixed order and then either calls the private
 * constructor or throws at the first failed lookup. An instance only holds those references, and
 * callers reach the row's top view through getRoot.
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

public final class ItemContentTopicLikesListItemBinding implements ViewBinding {
  /**
   * bind passes the same rootView object here and as container, so getRoot() and container refer
   * to one view.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout container;

  @NonNull public final TextView createdAtTextView;

  @NonNull public final TextView displayNameTextView;

  @NonNull public final RelativeLayout photoContainer;

  @NonNull public final ImageView profilePhotoImageView;

  private ItemContentTopicLikesListItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull TextView createdAtTextView,
      @NonNull TextView displayNameTextView, @NonNull RelativeLayout photoContainer,
      @NonNull ImageView profilePhotoImageView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.createdAtTextView = createdAtTextView;
    this.displayNameTextView = displayNameTextView;
    this.photoContainer = photoContainer;
    this.profilePhotoImageView = profilePhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemContentTopicLikesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied until the view is later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTopicLikesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_content_topic_likes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTopicLikesListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // If the inflated root is not a RelativeLayout, this cast throws ClassCastException before
      // any child lookup runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.createdAtTextView;
      // The result is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      TextView createdAtTextView = rootView.findViewById(id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      RelativeLayout photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      return new ItemContentTopicLikesListItemBinding((RelativeLayout) rootView, container,
          createdAtTextView, displayNameTextView, photoContainer, profilePhotoImageView);
    }
    // For example, if createdAtTextView is found but displayNameTextView is not, id still holds
    // R.id.displayNameTextView when control lands here. The message then ends in
    // id/displayNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

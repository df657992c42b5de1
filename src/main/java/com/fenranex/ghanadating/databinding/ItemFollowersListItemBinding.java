/*
 * Wraps a RelativeLayout follower row from item_followers_list_item, exposing its profile image
 * and its title and subtitle text views. Either inflate overload creates the view and calls bind.
 * bind resolves the three children in order and builds the binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

public final class ItemFollowersListItemBinding implements ViewBinding {
  /**
   * bind assigns the same view here and to container, so the two references are interchangeable.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout container;

  @NonNull public final ImageView profilePhotoImageView;

  @NonNull public final TextView subtitleTextView;

  @NonNull public final TextView titleTextView;

  private ItemFollowersListItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull ImageView profilePhotoImageView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.profilePhotoImageView = profilePhotoImageView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFollowersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated detached with no parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, even when a parent is given. Attaching happens only through
    // addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_followers_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowersListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // This cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is updated before every lookup, so the failure path can always report the lookup that
      // returned null.
      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // This line is reached only when the image and both text views were all found.
      return new ItemFollowersListItemBinding((RelativeLayout) rootView, container,
          profilePhotoImageView, subtitleTextView, titleTextView);
    }
    // For example, if titleTextView alone is absent, the loop over lookups breaks on the last step
    // and the message ends in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

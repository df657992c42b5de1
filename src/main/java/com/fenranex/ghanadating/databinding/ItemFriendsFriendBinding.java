/*
 * Binds a RelativeLayout friend row from item_friends_friend to its display name text, an online
 * badge, a photo container and a profile image. The inflate overloads produce the view and
 * delegate to bind. bind checks the four children in a fixed order. If all four are found, it
 * builds the binding through the private constructor. Otherwise it reports the first missing id in
 * a NullPointerException.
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

public final class ItemFriendsFriendBinding implements ViewBinding {
  /**
   * This is the same object bind stores in container, since both come from one rootView.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout container;

  @NonNull public final TextView displayNameTextView;

  /**
   * This is declared as a plain View, so the badge can be any widget class without a cast failing.
   */
  @NonNull public final View onlineBadge;

  @NonNull public final RelativeLayout photoContainer;

  @NonNull public final ImageView profilePhotoImageView;

  private ItemFriendsFriendBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull TextView displayNameTextView,
      @NonNull View onlineBadge, @NonNull RelativeLayout photoContainer,
      @NonNull ImageView profilePhotoImageView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.displayNameTextView = displayNameTextView;
    this.onlineBadge = onlineBadge;
    this.photoContainer = photoContainer;
    this.profilePhotoImageView = profilePhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemFriendsFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and without attaching, leaving the root's layout params unset
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFriendsFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here. Attaching is done explicitly below, and a true
    // flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_friends_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsFriendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root doubles as the container, and a non-RelativeLayout root throws ClassCastException
      // here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.displayNameTextView;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      // The id is recorded before the lookup so the break below reports onlineBadge specifically.
      id = R.id.onlineBadge;
      View onlineBadge = rootView.findViewById(id);
      if (onlineBadge == null) {
        break missingId;
      }

      id = R.id.photoContainer;
      // This result is cast to RelativeLayout on assignment, so a photoContainer of another class
      // throws ClassCastException instead of breaking out.
      RelativeLayout photoContainer = rootView.findViewById(id);
      if (photoContainer == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      return new ItemFriendsFriendBinding((RelativeLayout) rootView, container, displayNameTextView,
          onlineBadge, photoContainer, profilePhotoImageView);
    }
    // For example, if displayNameTextView is found but onlineBadge is not, id holds
    // R.id.onlineBadge and the message ends in id/onlineBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

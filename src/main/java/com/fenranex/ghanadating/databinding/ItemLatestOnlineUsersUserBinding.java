/*
 * Binds a RelativeLayout tile from item_latest_online_users_user to a container, an online badge
 * and a profile image. The inflate overloads create the view and pass it to bind. Unlike a cast of
 * the root, container is found by its own id, so bind runs three lookups in order and throws at
 * the first one that returns null.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ItemLatestOnlineUsersUserBinding implements ViewBinding {
  /**
   * This holds the root view. container is looked up separately and is the same object only when
   * the root itself carries R.id.container.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout container;

  @NonNull public final View onlineBadge;

  @NonNull public final ImageView profilePhotoImageView;

  private ItemLatestOnlineUsersUserBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull View onlineBadge,
      @NonNull ImageView profilePhotoImageView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.onlineBadge = onlineBadge;
    this.profilePhotoImageView = profilePhotoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemLatestOnlineUsersUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLatestOnlineUsersUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only via addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_latest_online_users_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLatestOnlineUsersUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // View.findViewById also checks the view it is called on, so this lookup can match the root
      // itself as well as a descendant.
      id = R.id.container;
      // If the matched view is not a RelativeLayout, the assignment throws ClassCastException.
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.onlineBadge;
      View onlineBadge = rootView.findViewById(id);
      if (onlineBadge == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a non-RelativeLayout root throws
      // ClassCastException at this point.
      return new ItemLatestOnlineUsersUserBinding((RelativeLayout) rootView, container, onlineBadge,
          profilePhotoImageView);
    }
    // If container is absent, id is R.id.container here and the message ends in id/container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

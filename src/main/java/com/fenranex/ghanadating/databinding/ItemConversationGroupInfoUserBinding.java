/*
 * Wraps a RelativeLayout row from item_conversation_group_info_user and exposes its date and name
 * text views, its photo container and its profile image. The inflate overloads create the view and
 * hand it to bind. bind resolves the children one by one and records the current id before each
 * lookup, so a failure can name the view it was looking for. The resulting object keeps only final
 * references and does no work of its own.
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

public final class ItemConversationGroupInfoUserBinding implements ViewBinding {
  /**
   * This holds the same object as container, because bind casts rootView once for each of them.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout container;

  @NonNull public final TextView dateTextView;

  @NonNull public final TextView displayNameTextView;

  @NonNull public final RelativeLayout photoContainer;

  @NonNull public final ImageView profilePhotoImageView;

  private ItemConversationGroupInfoUserBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout container, @NonNull TextView dateTextView,
      @NonNull TextView displayNameTextView, @NonNull RelativeLayout photoContainer,
      @NonNull ImageView profilePhotoImageView) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.dateTextView = dateTextView;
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
  public static ItemConversationGroupInfoUserBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and no attaching, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationGroupInfoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attaching happens only through the explicit addView
    // call, and only when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_conversation_group_info_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationGroupInfoUserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The container is the root itself rather than a looked-up child, so no id check guards it.
      // A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is assigned before each findViewById so that, at the break, it names exactly the lookup
      // that returned null.
      id = R.id.dateTextView;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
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

      // This is reached only when all four lookups returned non-null, which matches the @NonNull
      // promise on the public fields.
      return new ItemConversationGroupInfoUserBinding((RelativeLayout) rootView, container,
          dateTextView, displayNameTextView, photoContainer, profilePhotoImageView);
    }
    // getResourceName gives the package:type/entry form, so a missing photo container is reported
    // as an id ending in id/photoContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

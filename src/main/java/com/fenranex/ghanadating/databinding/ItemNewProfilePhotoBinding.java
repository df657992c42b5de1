/*
 * Gives typed access to the item_new_profile_photo layout: an image view, two divider views and
 * the root RelativeLayout. inflate builds the hierarchy and passes its root to bind. bind finds
 * each child by id and throws NullPointerException naming the first one that is absent.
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

public final class ItemNewProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final View bottomDividerLine;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final View rightDividerLine;

  private ItemNewProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDividerLine, @NonNull RelativeLayout containerRelativeLayout,
      @NonNull ImageView profilePhotoImageView, @NonNull View rightDividerLine) {
    this.rootLayout = rootView;
    this.bottomDividerLine = bottomDividerLine;
    this.containerRelativeLayout = containerRelativeLayout;
    this.profilePhotoImageView = profilePhotoImageView;
    this.rightDividerLine = rightDividerLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewProfilePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomDividerLine;
      // Typed as plain View, so any view class under this id is accepted; both divider lines are
      // checked only for presence.
      View bottomDividerLine = rootView.findViewById(id);
      if (bottomDividerLine == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as containerRelativeLayout, so the field is the same
      // object getRoot returns. A root that is not a RelativeLayout throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = (ImageView) rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.rightDividerLine;
      View rightDividerLine = rootView.findViewById(id);
      if (rightDividerLine == null) {
        break missingId;
      }

      return new ItemNewProfilePhotoBinding((RelativeLayout) rootView, bottomDividerLine,
          containerRelativeLayout, profilePhotoImageView, rightDividerLine);
    }
    // Reached only through break, with id naming whichever of the three id lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

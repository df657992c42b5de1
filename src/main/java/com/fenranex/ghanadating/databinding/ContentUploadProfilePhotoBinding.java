/*
 * Binds the content_upload_profile_photo layout: a RelativeLayout root with a chooser TextView,
 * the profile photo ImageView and the RelativeLayout around it. inflate builds the tree, and bind
 * resolves the three children by id. bind returns a binding only when all three are found, so
 * callers can use the public fields without null checks.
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

public final class ContentUploadProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chooseProfilePhotoTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout profilePhotoRelativeLayout;

  private ContentUploadProfilePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chooseProfilePhotoTextView, @NonNull ImageView profilePhotoImageView,
      @NonNull RelativeLayout profilePhotoRelativeLayout) {
    this.rootView = rootView;
    this.chooseProfilePhotoTextView = chooseProfilePhotoTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.profilePhotoRelativeLayout = profilePhotoRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches. The branch below attaches
    // on request, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.content_upload_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUploadProfilePhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so with several views missing only
      // the earliest in this order is reported.
      id = R.id.chooseProfilePhotoTextView;
      TextView chooseProfilePhotoTextView = rootView.findViewById(id);
      if (chooseProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.profile_photo_relative_layout;
      RelativeLayout profilePhotoRelativeLayout = rootView.findViewById(id);
      if (profilePhotoRelativeLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new ContentUploadProfilePhotoBinding((RelativeLayout) rootView,
          chooseProfilePhotoTextView, profilePhotoImageView, profilePhotoRelativeLayout);
    }
    // getResourceName turns the integer id back into its package:type/entry name for the message,
    // e.g. com.fenranex.ghanadating:id/profile_photo_relative_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one gallery page: the RelativeLayout root plus a likes container, a likes icon and count,
 * a SubsamplingScaleImageView for the photo and a CircularProgressBar, all required. The inflate
 * overloads inflate the page without attaching, attach it by hand when asked, and then delegate to
 * bind. bind finds the five views in order and throws a NullPointerException naming the first id
 * absent. Unlike the gallery screen's binding, the root is not exposed as a separate field, only
 * through getRoot.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lylc.widget.circularprogressbar.CircularProgressBar;
import com.fenranex.ghanadating.R;

public final class ContentPhotosGalleryItemPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout likesCountContainer;

  @NonNull
  public final ImageView likesCountImageView;

  @NonNull
  public final TextView likesCountTextView;

  @NonNull
  public final SubsamplingScaleImageView photoScaleImageView;

  @NonNull
  public final CircularProgressBar progressBar;

  private ContentPhotosGalleryItemPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout likesCountContainer, @NonNull ImageView likesCountImageView,
      @NonNull TextView likesCountTextView, @NonNull SubsamplingScaleImageView photoScaleImageView,
      @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.likesCountContainer = likesCountContainer;
    this.likesCountImageView = likesCountImageView;
    this.likesCountTextView = likesCountTextView;
    this.photoScaleImageView = photoScaleImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPhotosGalleryItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPhotosGalleryItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this page's root. Asking to attach with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.content_photos_gallery_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPhotosGalleryItemPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run before the root is cast, so a missing view is reported even when the root has
      // the wrong type.
      id = R.id.likes_count_container;
      RelativeLayout likesCountContainer = rootView.findViewById(id);
      if (likesCountContainer == null) {
        break missingId;
      }

      id = R.id.likesCountImageView;
      ImageView likesCountImageView = rootView.findViewById(id);
      if (likesCountImageView == null) {
        break missingId;
      }

      id = R.id.likesCountTextView;
      TextView likesCountTextView = rootView.findViewById(id);
      if (likesCountTextView == null) {
        break missingId;
      }

      // The photo view comes from the subsampling-scale-image-view library, which renders large
      // images in tiles; the lookup only checks the view is present.
      id = R.id.photo_scale_image_view;
      SubsamplingScaleImageView photoScaleImageView = rootView.findViewById(id);
      if (photoScaleImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Unlike the gallery screen's ProgressBar, this field expects the library's
      // CircularProgressBar. A plain ProgressBar under this id would throw ClassCastException on
      // assignment, not the missing-view error.
      CircularProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting the root last means a non-RelativeLayout root fails only after all five views were
      // found.
      return new ContentPhotosGalleryItemPhotoBinding((RelativeLayout) rootView, likesCountContainer,
          likesCountImageView, likesCountTextView, photoScaleImageView, progressBar);
    }
    // id holds the id of the lookup that returned null, which getResourceName turns into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the six views of a media picker sheet under a RelativeLayout root.
 * Camera, gallery and video each have a LinearLayout button and a RelativeLayout container.
 * Inflation always ends in bind, which resolves the six IDs in a fixed order and builds the
 * binding only if every one is found. On the first miss the labelled block is left early and the
 * remaining lookups are skipped, so the message names one absent view even when several are
 * missing.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class SheetDialogFragmentMediaPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraButtonLinearLayout;

  @NonNull
  public final RelativeLayout cameraIconContainerRelativeLayout;

  @NonNull
  public final LinearLayout galleryButtonLinearLayout;

  @NonNull
  public final RelativeLayout galleryContainerRelativeLayout;

  @NonNull
  public final LinearLayout videoButtonLinearLayout;

  @NonNull
  public final RelativeLayout videoIconContainerRelativeLayout;

  /**
   * Private; the six children arrive only from bind, after all lookups have passed.
   */
  private SheetDialogFragmentMediaPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraButtonLinearLayout,
      @NonNull RelativeLayout cameraIconContainerRelativeLayout,
      @NonNull LinearLayout galleryButtonLinearLayout,
      @NonNull RelativeLayout galleryContainerRelativeLayout,
      @NonNull LinearLayout videoButtonLinearLayout,
      @NonNull RelativeLayout videoIconContainerRelativeLayout) {
    this.rootView = rootView;
    this.cameraButtonLinearLayout = cameraButtonLinearLayout;
    this.cameraIconContainerRelativeLayout = cameraIconContainerRelativeLayout;
    this.galleryButtonLinearLayout = galleryButtonLinearLayout;
    this.galleryContainerRelativeLayout = galleryContainerRelativeLayout;
    this.videoButtonLinearLayout = videoButtonLinearLayout;
    this.videoIconContainerRelativeLayout = videoIconContainerRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogFragmentMediaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogFragmentMediaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view. The addView below does that when
    // asked, so a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.sheet_dialog_fragment_media_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogFragmentMediaPickerBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The order of the lookups decides which ID is reported. If both the camera button and the
      // video container are missing, only the camera button's name appears.
      id = R.id.camera_button_linear_layout;
      LinearLayout cameraButtonLinearLayout = rootView.findViewById(id);
      if (cameraButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.camera_icon_container_relative_layout;
      RelativeLayout cameraIconContainerRelativeLayout = rootView.findViewById(id);
      if (cameraIconContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.gallery_button_linear_layout;
      LinearLayout galleryButtonLinearLayout = rootView.findViewById(id);
      if (galleryButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.gallery_container_relative_layout;
      RelativeLayout galleryContainerRelativeLayout = rootView.findViewById(id);
      if (galleryContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.video_button_linear_layout;
      LinearLayout videoButtonLinearLayout = rootView.findViewById(id);
      if (videoButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.video_icon_container_relative_layout;
      RelativeLayout videoIconContainerRelativeLayout = rootView.findViewById(id);
      if (videoIconContainerRelativeLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, matching the return type of getRoot; otherwise this
      // cast throws ClassCastException.
      return new SheetDialogFragmentMediaPickerBinding((RelativeLayout) rootView,
          cameraButtonLinearLayout, cameraIconContainerRelativeLayout, galleryButtonLinearLayout,
          galleryContainerRelativeLayout, videoButtonLinearLayout,
          videoIconContainerRelativeLayout);
    }
    // id is whichever of the six assignments ran last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

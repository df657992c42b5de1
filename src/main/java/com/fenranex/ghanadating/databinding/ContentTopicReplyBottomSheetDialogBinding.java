/*
 * Gives typed access to the content_topic_reply_bottom_sheet_dialog layout, whose RelativeLayout
 * root contains an EditText, an ImageView and two further RelativeLayouts found by id. Both
 * inflate methods end in bind, which checks those four ids in order. bind throws a
 * NullPointerException naming the first one missing, and otherwise builds the binding. The root is
 * exposed twice, through getRoot and through containerRelativeLayout, and both refer to the same
 * view.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentTopicReplyBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind assigns the root itself here, so changes made through this field and
   * through getRoot act on one view.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final EditText newMessageEditText;

  @NonNull
  public final RelativeLayout newMessageRelativeLayout;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final RelativeLayout sendRelativeLayout;

  private ContentTopicReplyBottomSheetDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull EditText newMessageEditText,
      @NonNull RelativeLayout newMessageRelativeLayout,
      @NonNull ImageView profilePhotoImageView, @NonNull RelativeLayout sendRelativeLayout) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.newMessageEditText = newMessageEditText;
    this.newMessageRelativeLayout = newMessageRelativeLayout;
    this.profilePhotoImageView = profilePhotoImageView;
    this.sendRelativeLayout = sendRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicReplyBottomSheetDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicReplyBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_topic_reply_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicReplyBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Taking the root directly means this field can never be reported missing, so it needs no id
      // assignment. The cast also throws ClassCastException at once if the root is not a
      // RelativeLayout, before any lookup runs.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.new_message_edit_text;
      EditText newMessageEditText = rootView.findViewById(id);
      if (newMessageEditText == null) {
        break missingId;
      }

      id = R.id.new_message_relative_layout;
      RelativeLayout newMessageRelativeLayout = rootView.findViewById(id);
      if (newMessageRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.send_relative_layout;
      RelativeLayout sendRelativeLayout = rootView.findViewById(id);
      if (sendRelativeLayout == null) {
        break missingId;
      }

      // rootView and containerRelativeLayout are passed as the same object; the constructor stores
      // both without comparing them.
      return new ContentTopicReplyBottomSheetDialogBinding((RelativeLayout) rootView,
          containerRelativeLayout, newMessageEditText, newMessageRelativeLayout,
          profilePhotoImageView, sendRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the content of a group-creation form: a tappable photo area, the photo preview and a title
 * input, all under a RelativeLayout root. Both inflate methods build the layout from its resource
 * and pass the root to bind. bind resolves the three children by id in a fixed order and returns a
 * binding only when all are present; otherwise it throws with the name of the first missing id.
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

public final class ContentCreateConversationGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout container, not a Button, so any click handling attaches to this layout view.
   */
  @NonNull
  public final RelativeLayout choosePhotoButtonRelativeLayout;

  @NonNull
  public final ImageView photoImageView;

  /**
   * Typed as EditText, so a layout that puts a different view type under this id fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final EditText titleEditText;

  private ContentCreateConversationGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout choosePhotoButtonRelativeLayout, @NonNull ImageView photoImageView,
      @NonNull EditText titleEditText) {
    this.rootView = rootView;
    this.choosePhotoButtonRelativeLayout = choosePhotoButtonRelativeLayout;
    this.photoImageView = photoImageView;
    this.titleEditText = titleEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCreateConversationGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless variant: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCreateConversationGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attach is false. The explicit addView
    // that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_create_conversation_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCreateConversationGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checked in the order photo area, photo preview, title field. If the preview and the title
      // field are both missing, photo_image_view is the id reported.
      id = R.id.choose_photo_button_relative_layout;
      RelativeLayout choosePhotoButtonRelativeLayout = rootView.findViewById(id);
      if (choosePhotoButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.photo_image_view;
      ImageView photoImageView = rootView.findViewById(id);
      if (photoImageView == null) {
        break missingId;
      }

      id = R.id.title_edit_text;
      EditText titleEditText = rootView.findViewById(id);
      if (titleEditText == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, and it throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ContentCreateConversationGroupBinding((RelativeLayout) rootView,
          choosePhotoButtonRelativeLayout, photoImageView, titleEditText);
    }
    // getResourceName turns the int left in id into its package:type/entry name, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

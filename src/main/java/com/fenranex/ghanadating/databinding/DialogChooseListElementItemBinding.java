/*
 * Gives typed access to the dialog_choose_list_element_item layout: a RelativeLayout root that
 * doubles as the container, a check ImageView and a name TextView. inflate builds the layout and
 * passes it to bind. bind looks up the two children by ID, reuses the root as
 * containerRelativeLayout, and throws with the first missing ID.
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

public final class DialogChooseListElementItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView nameTextView;

  private DialogChooseListElementItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkImageView, @NonNull RelativeLayout containerRelativeLayout,
      @NonNull TextView nameTextView) {
    this.rootView = rootView;
    this.checkImageView = checkImageView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseListElementItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseListElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which is added to the parent only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_choose_list_element_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseListElementItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The check image is searched before the root is cast. If it is missing, the
      // NullPointerException is thrown before any cast can fail.
      id = R.id.check_image_view;
      ImageView checkImageView = rootView.findViewById(id);
      if (checkImageView == null) {
        break missingId;
      }

      // containerRelativeLayout is the root itself, so it and rootView are the same view, and it
      // cannot be reported missing.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.name_text_view;
      TextView nameTextView = rootView.findViewById(id);
      if (nameTextView == null) {
        break missingId;
      }

      return new DialogChooseListElementItemBinding((RelativeLayout) rootView, checkImageView,
          containerRelativeLayout, nameTextView);
    }
    // Turns the ID left by the break into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

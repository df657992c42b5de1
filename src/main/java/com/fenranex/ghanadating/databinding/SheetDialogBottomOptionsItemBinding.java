/*
 * Gives typed access to a single bottom-sheet option row: an icon, the container behind it and a
 * label, all under a LinearLayout root. The inflate overloads build the view tree and hand it to
 * bind, which looks up the three children by ID in that order and throws on the first one that is
 * missing.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class SheetDialogBottomOptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout imageViewBackground;

  @NonNull
  public final TextView textView;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private SheetDialogBottomOptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RelativeLayout imageViewBackground,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imageViewBackground = imageViewBackground;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDialogBottomOptionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDialogBottomOptionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView instead of through the inflater, so inflate
    // returns the row itself. If attachToParent is true and parent is null, the addView call fails
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.sheet_dialog_bottom_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDialogBottomOptionsItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.image_view;
      // findViewById searches the root and all of its descendants, so these views need not be
      // direct children of the root.
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_background;
      RelativeLayout imageViewBackground = rootView.findViewById(id);
      if (imageViewBackground == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // If the layout's top-level element stops being a LinearLayout, this cast throws
      // ClassCastException.
      return new SheetDialogBottomOptionsItemBinding((LinearLayout) rootView, imageView,
          imageViewBackground, textView);
    }
    // When the label is missing, id still holds R.id.text_view from its last assignment, so that
    // is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

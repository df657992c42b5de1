/*
 * Binds a RelativeLayout row from item_my_profile_edit to typed references to an edit button
 * layout, an icon and title and value text views. The inflate overloads create the view and
 * delegate to bind. bind resolves those four ids in order and throws with the name of the first
 * one it cannot find. The root is reachable only through getRoot.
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

public final class ItemMyProfileEditBinding implements ViewBinding {
  /**
   * This holds rootView as cast in bind, and no public field duplicates it.
   */
  @NonNull private final RelativeLayout rootLayout;

  /**
   * This is typed as RelativeLayout, so the layout's editButton id must be on a RelativeLayout or
   * the lookup's cast fails.
   */
  @NonNull public final RelativeLayout editButton;

  @NonNull public final ImageView iconImageView;

  @NonNull public final TextView titleTextView;

  @NonNull public final TextView valueTextView;

  private ItemMyProfileEditBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout editButton, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView, @NonNull TextView valueTextView) {
    this.rootLayout = rootLayout;
    this.editButton = editButton;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMyProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached with no parent, so the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the explicit addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProfileEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup so the failure path names the one that returned null.
      id = R.id.editButton;
      RelativeLayout editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = rootView.findViewById(id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ItemMyProfileEditBinding((RelativeLayout) rootView, editButton, iconImageView,
          titleTextView, valueTextView);
    }
    // If only valueTextView is missing, the last lookup breaks with id at R.id.valueTextView, and
    // the message ends in id/valueTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns a RelativeLayout row from item_my_profile_about_me into typed references to an edit button
 * container, an icon and a title/value pair of text views. Both inflate overloads end in bind.
 * bind finds the four children by id in a fixed order and then builds the binding. No field copies
 * the root, so getRoot is the only way to reach it.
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

public final class ItemMyProfileAboutMeBinding implements ViewBinding {
  /**
   * This is set from rootView cast in bind and is exposed only through getRoot.
   */
  @NonNull private final RelativeLayout rootLayout;

  /**
   * This is a RelativeLayout found by id, not a Button, so click handling is set on this layout.
   */
  @NonNull public final RelativeLayout editButton;

  @NonNull public final ImageView iconImageView;

  @NonNull public final TextView titleTextView;

  @NonNull public final TextView valueTextView;

  private ItemMyProfileAboutMeBinding(@NonNull RelativeLayout rootLayout,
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
  public static ItemMyProfileAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyProfileAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is left to addView below, passing attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_my_profile_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyProfileAboutMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The lookup starts with editButton, so this is the first id reported when a row lacks
      // several children.
      id = R.id.editButton;
      RelativeLayout editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      // The found view is cast to ImageView on assignment, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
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

      // The root is cast only after all four lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemMyProfileAboutMeBinding((RelativeLayout) rootView, editButton, iconImageView,
          titleTextView, valueTextView);
    }
    // For example, if editButton and iconImageView are found but titleTextView is not, the message
    // ends in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the content_settings_item_option layout: a settings row with title and subtitle TextViews,
 * a SwitchCompat, an inner RelativeLayout with id options_container_relative_layout and a
 * LinearLayout with id space_linear_layout. inflate creates the row detached from parent,
 * optionally attaches it, and hands it to bind. bind casts the root, then resolves five children
 * in a fixed order and throws NullPointerException with the resource name of the first missing id.
 * The constructor stores the results unchanged.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentSettingsItemOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final SwitchCompat optionSwitchCompat;

  @NonNull
  public final RelativeLayout optionsContainerRelativeLayout;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull SwitchCompat optionSwitchCompat,
      @NonNull RelativeLayout optionsContainerRelativeLayout,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.optionSwitchCompat = optionSwitchCompat;
    this.optionsContainerRelativeLayout = optionsContainerRelativeLayout;
    this.spaceLinearLayout = spaceLinearLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row root instead of parent, which bind needs.
    // Setting attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.content_settings_item_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsItemOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // containerRelativeLayout is the root, not a separate child, so it and getRoot are one
      // object, and changes made through it apply to the whole row.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.option_switch_compat;
      SwitchCompat optionSwitchCompat = rootView.findViewById(id);
      if (optionSwitchCompat == null) {
        break missingId;
      }

      id = R.id.options_container_relative_layout;
      RelativeLayout optionsContainerRelativeLayout = rootView.findViewById(id);
      if (optionsContainerRelativeLayout == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing. With both
      // space_linear_layout and title_text_view absent, the block stops here and reports
      // space_linear_layout.
      id = R.id.space_linear_layout;
      LinearLayout spaceLinearLayout = rootView.findViewById(id);
      if (spaceLinearLayout == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = rootView.findViewById(id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // object.
      return new ContentSettingsItemOptionBinding((RelativeLayout) rootView,
          containerRelativeLayout, optionSwitchCompat, optionsContainerRelativeLayout,
          spaceLinearLayout, subtitleTextView, titleTextView);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

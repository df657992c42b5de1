/*
 * Binds the content_settings_item_option_seekbar layout: a settings row whose RelativeLayout root
 * holds a SeekBar, title and subtitle TextViews, an inner RelativeLayout with id
 * options_container_relative_layout and a LinearLayout with id space_linear_layout. inflate
 * creates the row detached, attaches it to parent only when attachToParent is true, then passes it
 * to bind. bind resolves the children under the root in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentSettingsItemOptionSeekbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final SeekBar optionSeekBar;

  @NonNull
  public final RelativeLayout optionsContainerRelativeLayout;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemOptionSeekbarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull SeekBar optionSeekBar,
      @NonNull RelativeLayout optionsContainerRelativeLayout,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.optionSeekBar = optionSeekBar;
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
  public static ContentSettingsItemOptionSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemOptionSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the row root, not parent, so bind receives the row.
    // Parent is still used for layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.content_settings_item_option_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsItemOptionSeekbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type throws ClassCastException before any
      // lookup. containerRelativeLayout is therefore the root itself.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // Only the SeekBar's presence is checked here; nothing in this class reads or sets its range
      // or progress.
      id = R.id.option_seek_bar;
      SeekBar optionSeekBar = rootView.findViewById(id);
      if (optionSeekBar == null) {
        break missingId;
      }

      id = R.id.options_container_relative_layout;
      RelativeLayout optionsContainerRelativeLayout = rootView.findViewById(id);
      if (optionsContainerRelativeLayout == null) {
        break missingId;
      }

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

      return new ContentSettingsItemOptionSeekbarBinding((RelativeLayout) rootView,
          containerRelativeLayout, optionSeekBar, optionsContainerRelativeLayout,
          spaceLinearLayout, subtitleTextView, titleTextView);
    }
    // id still holds the last id assigned before the break, the one whose lookup returned null.
    // With option_seek_bar missing, the message names it, and the other four ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

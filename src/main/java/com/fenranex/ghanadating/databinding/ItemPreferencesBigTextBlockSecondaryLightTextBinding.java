/*
 * Binds a layout whose RelativeLayout root holds one required titleTextView. inflate builds the
 * layout and calls bind. bind returns a binding, or throws NullPointerException naming
 * titleTextView when it is absent. ItemNewProfileAllBinding uses this bind for its report row, so
 * that failure also aborts the outer bind.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ItemPreferencesBigTextBlockSecondaryLightTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleTextView;

  private ItemPreferencesBigTextBlockSecondaryLightTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView titleTextView) {
    this.rootLayout = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPreferencesBigTextBlockSecondaryLightTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesBigTextBlockSecondaryLightTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preferences_big_text_block_secondary_light_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesBigTextBlockSecondaryLightTextBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays readable after break exits the block.
    int id;
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast after the child check, so a missing titleTextView is reported before any
      // type mismatch of the root.
      return new ItemPreferencesBigTextBlockSecondaryLightTextBinding((RelativeLayout) rootView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

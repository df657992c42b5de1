/*
 * Binds the item_preferences_multi_slider layout, exposing its MultiSlider from the io.apptik
 * widget library together with a title and a value text view. Inflate builds the tree and
 * delegates to bind, which locates the three children by id and stops at the first one that is
 * missing. The resulting object holds final references to one RelativeLayout root and its
 * children, and getRoot returns that root for adding to a container.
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

import io.apptik.widget.MultiSlider;

public final class ItemPreferencesMultiSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiSlider multiSlider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  private ItemPreferencesMultiSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull MultiSlider multiSlider, @NonNull TextView titleTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.multiSlider = multiSlider;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreferencesMultiSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the row is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesMultiSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps control over attaching in this method; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_preferences_multi_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesMultiSliderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.multiSlider;
      // The declared type here must match the widget in the layout, since findViewById's generic
      // return is cast to MultiSlider.
      MultiSlider multiSlider = rootView.findViewById(id);
      if (multiSlider == null) {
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

      // Requires a RelativeLayout root, or the cast throws a ClassCastException.
      return new ItemPreferencesMultiSliderBinding((RelativeLayout) rootView, multiSlider,
          titleTextView, valueTextView);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

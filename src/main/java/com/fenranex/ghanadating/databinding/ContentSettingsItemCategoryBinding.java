/*
 * Binds the content_settings_item_category layout, whose root is a LinearLayout, and exposes a
 * LinearLayout with id space_linear_layout and a title TextView. inflate produces a detached tree,
 * attaches it only on request and passes it to bind. bind resolves both children in order and
 * throws on the first one missing.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentSettingsItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout spaceLinearLayout;

  @NonNull
  public final TextView titleTextView;

  private ContentSettingsItemCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout spaceLinearLayout, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.spaceLinearLayout = spaceLinearLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSettingsItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSettingsItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root that bind expects. The manual
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.content_settings_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSettingsItemCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // findViewById checks the root and then its descendants, so the root itself would match if
      // it carried this id. Unlike the RelativeLayout bindings here, the root is cast only in the
      // return, after both lookups succeed.
      id = R.id.space_linear_layout;
      LinearLayout spaceLinearLayout = rootView.findViewById(id);
      if (spaceLinearLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContentSettingsItemCategoryBinding((LinearLayout) rootView, spaceLinearLayout,
          titleTextView);
    }
    // If space_linear_layout is missing, id still holds it and title_text_view is never searched;
    // otherwise id holds title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

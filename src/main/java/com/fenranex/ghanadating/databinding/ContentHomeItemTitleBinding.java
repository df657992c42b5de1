/*
 * Binds the content_home_item_title layout: a RelativeLayout row holding a title TextView and a
 * title button made of a nested RelativeLayout and its own TextView. bind looks the three children
 * up in a fixed order and returns a binding once all are found. Otherwise it throws, naming the
 * first missing ID.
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

public final class ContentHomeItemTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout titleButtonRelativeLayout;

  @NonNull
  public final TextView titleButtonTextView;

  @NonNull
  public final TextView titleTextView;

  private ContentHomeItemTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout titleButtonRelativeLayout, @NonNull TextView titleButtonTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.titleButtonRelativeLayout = titleButtonRelativeLayout;
    this.titleButtonTextView = titleButtonTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form is the same as passing no parent and false. The result is detached,
    // and its layout params come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_home_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeItemTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // containerRelativeLayout is the root cast, not a lookup, so it and getRoot always refer to
      // the same view.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      // Checks run in this order: button layout, button text, then title. For example, if both
      // button views are missing, the error names title_button_relative_layout.
      id = R.id.title_button_relative_layout;
      RelativeLayout titleButtonRelativeLayout = rootView.findViewById(id);
      if (titleButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title_button_text_view;
      TextView titleButtonTextView = rootView.findViewById(id);
      if (titleButtonTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ContentHomeItemTitleBinding((RelativeLayout) rootView, containerRelativeLayout,
          titleButtonRelativeLayout, titleButtonTextView, titleTextView);
    }
    // getResourceName gives the package-qualified name, such as one ending in id/title_text_view,
    // which makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_exit_native_ad layout, so callers never look them
 * up themselves. Both inflate overloads inflate that layout and pass its root to bind. bind finds
 * seven required child views by ID and hands them, with the root, to the private constructor. If
 * any of them is absent, it throws a NullPointerException that names the missing resource. All
 * fields are final and set once, so an instance stays tied to a single inflated view tree.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class DialogExitNativeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final RelativeLayout ctaContainer;

  @NonNull
  public final TextView ctaTextView;

  /**
   * Filled from the img_favorite ID, not from an ID that matches this field's name.
   */
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final TextView titleTextView;

  private DialogExitNativeAdBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull TextView bodyTextView,
      @NonNull RelativeLayout ctaContainer, @NonNull TextView ctaTextView,
      @NonNull ImageView logoImageView, @NonNull ImageView previewImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bodyTextView = bodyTextView;
    this.ctaContainer = ctaContainer;
    this.ctaTextView = ctaTextView;
    this.logoImageView = logoImageView;
    this.previewImageView = previewImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the attach is done by hand. That way inflate
    // returns the layout's own root rather than the parent, and bind needs that root. The parent
    // still supplies layout parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_exit_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break out of this labelled block it still
    // holds the ID that failed. Lookups run in field order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_view_body_text_view;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.ctaContainer;
      RelativeLayout ctaContainer = rootView.findViewById(id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.cta_text_view;
      TextView ctaTextView = rootView.findViewById(id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.img_favorite;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.big_ad_view_title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogExitNativeAdBinding((RelativeLayout) rootView, adContainer, bodyTextView,
          ctaContainer, ctaTextView, logoImageView, previewImageView, titleTextView);
    }
    // Reached only through a break: turns the failed ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

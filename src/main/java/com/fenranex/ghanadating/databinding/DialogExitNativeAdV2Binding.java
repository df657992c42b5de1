/*
 * Gives typed access to the views of the dialog_exit_native_ad_v2 layout. It follows the same flow
 * as the first exit dialog binding but adds two more required containers, one for exiting and one
 * wrapping the preview image. inflate builds the view tree and passes its root to bind. bind
 * resolves nine child views in a fixed order and constructs the binding only if every lookup
 * succeeds. Otherwise it reports the first absent ID in a NullPointerException.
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

public final class DialogExitNativeAdV2Binding implements ViewBinding {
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
   * Required here, unlike the first exit dialog layout; a v2 layout without an exitContainer ID
   * cannot be bound.
   */
  @NonNull
  public final RelativeLayout exitContainer;

  /**
   * Filled from the img_favorite ID rather than from one named after the field.
   */
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout previewImageViewContainer;

  @NonNull
  public final TextView titleTextView;

  private DialogExitNativeAdV2Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull TextView bodyTextView,
      @NonNull RelativeLayout ctaContainer, @NonNull TextView ctaTextView,
      @NonNull RelativeLayout exitContainer, @NonNull ImageView logoImageView,
      @NonNull ImageView previewImageView, @NonNull RelativeLayout previewImageViewContainer,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bodyTextView = bodyTextView;
    this.ctaContainer = ctaContainer;
    this.ctaTextView = ctaTextView;
    this.exitContainer = exitContainer;
    this.logoImageView = logoImageView;
    this.previewImageView = previewImageView;
    this.previewImageViewContainer = previewImageViewContainer;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitNativeAdV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitNativeAdV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root instead of the parent.
    // attachToParent then adds it manually, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_exit_native_ad_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitNativeAdV2Binding bind(@NonNull View rootView) {
    int id;
    // Every check assigns id before it searches. A failed check leaves the offending ID in id when
    // control jumps past the block, so the message names that view. For example, with
    // exitContainer absent, the earlier four views resolve and the error reports exitContainer.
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

      id = R.id.exitContainer;
      RelativeLayout exitContainer = rootView.findViewById(id);
      if (exitContainer == null) {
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

      id = R.id.previewImageViewContainer;
      RelativeLayout previewImageViewContainer = rootView.findViewById(id);
      if (previewImageViewContainer == null) {
        break missingId;
      }

      id = R.id.big_ad_view_title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting rootView means bind accepts only a tree whose root is a RelativeLayout, even
      // though the parameter is any View.
      return new DialogExitNativeAdV2Binding((RelativeLayout) rootView, adContainer, bodyTextView,
          ctaContainer, ctaTextView, exitContainer, logoImageView, previewImageView,
          previewImageViewContainer, titleTextView);
    }
    // Reached only when a lookup breaks out; builds the message from the full resource name of the
    // failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

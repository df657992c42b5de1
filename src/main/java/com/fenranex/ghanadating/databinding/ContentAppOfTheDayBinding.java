/*
 * Wraps the view tree of the content_app_of_the_day layout in an object that holds eleven of its
 * views as typed fields, next to a RelativeLayout root. Both inflate overloads end in bind. bind
 * looks up each view by ID and either builds the object or throws, so a returned instance never
 * has a null field. The constructor is private, so instances come only from inflate or bind.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentAppOfTheDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionButton;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextView ctaTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final RelativeLayout previewContainer;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout recommendedRelativeLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView welcomeTextView;

  private ContentAppOfTheDayBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionButton, @NonNull LinearLayout adContainer,
      @NonNull TextView bodyTextView, @NonNull TextView ctaTextView,
      @NonNull ImageView logoImageView, @NonNull RelativeLayout previewContainer,
      @NonNull ImageView previewImageView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout recommendedRelativeLayout, @NonNull TextView titleTextView,
      @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.adContainer = adContainer;
    this.bodyTextView = bodyTextView;
    this.ctaTextView = ctaTextView;
    this.logoImageView = logoImageView;
    this.previewContainer = previewContainer;
    this.previewImageView = previewImageView;
    this.progressBar = progressBar;
    this.recommendedRelativeLayout = recommendedRelativeLayout;
    this.titleTextView = titleTextView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAppOfTheDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAppOfTheDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater uses parent only
    // to build the root's layout params. The attaching is done below with a plain addView.
    View root = inflater.inflate(R.layout.content_app_of_the_day, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAppOfTheDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Views are looked up in this fixed order, and the block is left at the first null result. At
    // that point id still holds that view's ID, so only the first missing view is reported. For
    // example, if action_button and ad_container are found but body_text_view is not, the break
    // leaves id equal to R.id.body_text_view.
    missingId: {
      id = R.id.action_button;
      // findViewById checks rootView itself and then its descendants, so an ID that sits on the
      // root also matches.
      RelativeLayout actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.cta_text_view;
      TextView ctaTextView = rootView.findViewById(id);
      if (ctaTextView == null) {
        break missingId;
      }

      id = R.id.logo_image_view;
      ImageView logoImageView = rootView.findViewById(id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      RelativeLayout previewContainer = rootView.findViewById(id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.preview_image_view;
      ImageView previewImageView = rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recommendedRelativeLayout;
      RelativeLayout recommendedRelativeLayout = rootView.findViewById(id);
      if (recommendedRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.welcomeTextView;
      TextView welcomeTextView = rootView.findViewById(id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups succeed. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ContentAppOfTheDayBinding((RelativeLayout) rootView, actionButton, adContainer,
          bodyTextView, ctaTextView, logoImageView, previewContainer, previewImageView,
          progressBar, recommendedRelativeLayout, titleTextView, welcomeTextView);
    }
    // getResourceName turns the numeric ID into a name of the form package:type/entry. In the
    // example above, the message would end in id/body_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

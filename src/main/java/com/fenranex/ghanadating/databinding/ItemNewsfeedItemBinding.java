/*
 * Binds the item_newsfeed_item layout, exposing its text views, image views and nested containers
 * as final typed fields. The inflate overloads inflate the layout detached, optionally add it to
 * the given parent, and delegate to bind. bind runs thirteen id lookups in a fixed order and
 * treats the root itself as containerRelativeLayout. It builds the instance only when every lookup
 * succeeds; otherwise it throws NullPointerException naming the first missing id.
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

public final class ItemNewsfeedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout bodyContainer;

  @NonNull
  public final TextView bodyTextView;

  /**
   * Refers to the same RelativeLayout as rootLayout because bind assigns the root to both.
   * Changing this view's properties changes the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final RelativeLayout displayNameRelativeLayout;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final RelativeLayout optionsButtonRelativeLayout;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final RelativeLayout previewRelativeLayout;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final TextView viewsCountTextView;

  /**
   * Only bind calls this, and it passes the root twice: as rootView and again as
   * containerRelativeLayout.
   */
  private ItemNewsfeedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyContainer, @NonNull TextView bodyTextView,
      @NonNull RelativeLayout containerRelativeLayout,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull RelativeLayout displayNameRelativeLayout, @NonNull TextView displayNameTextView,
      @NonNull RelativeLayout infoContainer,
      @NonNull RelativeLayout optionsButtonRelativeLayout, @NonNull ImageView previewImageView,
      @NonNull RelativeLayout previewRelativeLayout, @NonNull ImageView profilePhotoImageView,
      @NonNull LinearLayout subContainer, @NonNull TextView viewsCountTextView) {
    this.rootLayout = rootView;
    this.bodyContainer = bodyContainer;
    this.bodyTextView = bodyTextView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.displayNameRelativeLayout = displayNameRelativeLayout;
    this.displayNameTextView = displayNameTextView;
    this.infoContainer = infoContainer;
    this.optionsButtonRelativeLayout = optionsButtonRelativeLayout;
    this.previewImageView = previewImageView;
    this.previewRelativeLayout = previewRelativeLayout;
    this.profilePhotoImageView = profilePhotoImageView;
    this.subContainer = subContainer;
    this.viewsCountTextView = viewsCountTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemNewsfeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsfeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params sized for that
    // parent. The view stays detached unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.item_newsfeed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No lookup is optional. A layout variant lacking even one id, such as previewImageView, fails
   * the whole bind rather than leaving that field null.
   */
  @NonNull
  public static ItemNewsfeedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bodyContainer;
      RelativeLayout bodyContainer = (RelativeLayout) rootView.findViewById(id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.bodyTextView;
      TextView bodyTextView = (TextView) rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      // The root is cast directly rather than found by id, so this step leaves id unchanged and
      // has no null check. A failed cast raises ClassCastException, not the missing-view error.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.createdAtRelativeLayout;
      RelativeLayout createdAtRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (createdAtRelativeLayout == null) {
        break missingId;
      }

      id = R.id.createdAtTextView;
      TextView createdAtTextView = (TextView) rootView.findViewById(id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.displayNameRelativeLayout;
      RelativeLayout displayNameRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (displayNameRelativeLayout == null) {
        break missingId;
      }

      id = R.id.displayNameTextView;
      TextView displayNameTextView = (TextView) rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      RelativeLayout infoContainer = (RelativeLayout) rootView.findViewById(id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.optionsButtonRelativeLayout;
      RelativeLayout optionsButtonRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (optionsButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.previewImageView;
      ImageView previewImageView = (ImageView) rootView.findViewById(id);
      if (previewImageView == null) {
        break missingId;
      }

      id = R.id.previewRelativeLayout;
      RelativeLayout previewRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (previewRelativeLayout == null) {
        break missingId;
      }

      id = R.id.profilePhotoImageView;
      ImageView profilePhotoImageView = (ImageView) rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.subContainer;
      LinearLayout subContainer = (LinearLayout) rootView.findViewById(id);
      if (subContainer == null) {
        break missingId;
      }

      // Last check; a layout missing both subContainer and viewsCountTextView reports
      // subContainer, since lookups stop at the first failure.
      id = R.id.viewsCountTextView;
      TextView viewsCountTextView = (TextView) rootView.findViewById(id);
      if (viewsCountTextView == null) {
        break missingId;
      }

      return new ItemNewsfeedItemBinding((RelativeLayout) rootView, bodyContainer, bodyTextView,
          containerRelativeLayout, createdAtRelativeLayout, createdAtTextView,
          displayNameRelativeLayout, displayNameTextView, infoContainer, optionsButtonRelativeLayout,
          previewImageView, previewRelativeLayout, profilePhotoImageView, subContainer,
          viewsCountTextView);
    }
    // Converts the failed id to its resource name so the exception message identifies the view
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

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

/**
 * Binds view_news_feed_item_action_buttons, rooted in a LinearLayout. All ten fields come from id
 * lookups under the root; none is the root itself.
 */
public final class ViewNewsFeedItemActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout commentButton;

  @NonNull
  public final RelativeLayout commentsCountContainer;

  @NonNull
  public final TextView commentsCountTextView;

  @NonNull
  public final RelativeLayout likesButton;

  @NonNull
  public final ImageView likesButtonImageView;

  @NonNull
  public final TextView likesButtonTextView;

  @NonNull
  public final RelativeLayout likesCountContainer;

  @NonNull
  public final RelativeLayout likesCountIconContainer;

  @NonNull
  public final TextView likesCountTextView;

  @NonNull
  public final RelativeLayout shareButton;

  private ViewNewsFeedItemActionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout commentButton, @NonNull RelativeLayout commentsCountContainer,
      @NonNull TextView commentsCountTextView, @NonNull RelativeLayout likesButton,
      @NonNull ImageView likesButtonImageView, @NonNull TextView likesButtonTextView,
      @NonNull RelativeLayout likesCountContainer,
      @NonNull RelativeLayout likesCountIconContainer, @NonNull TextView likesCountTextView,
      @NonNull RelativeLayout shareButton) {
    this.rootView = rootView;
    this.commentButton = commentButton;
    this.commentsCountContainer = commentsCountContainer;
    this.commentsCountTextView = commentsCountTextView;
    this.likesButton = likesButton;
    this.likesButtonImageView = likesButtonImageView;
    this.likesButtonTextView = likesButtonTextView;
    this.likesCountContainer = likesCountContainer;
    this.likesCountIconContainer = likesCountIconContainer;
    this.likesCountTextView = likesCountTextView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsFeedItemActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsFeedItemActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind(), and the parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_news_feed_item_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsFeedItemActionButtonsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one leaves its id for the exception.
    int id;
    missingId: {
      id = R.id.commentButton;
      // The root is checked first, then its descendants depth-first. If commentButton occurs
      // twice, the first one reached is bound.
      RelativeLayout commentButton = rootView.findViewById(id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.commentsCountContainer;
      RelativeLayout commentsCountContainer = rootView.findViewById(id);
      if (commentsCountContainer == null) {
        break missingId;
      }

      id = R.id.commentsCountTextView;
      TextView commentsCountTextView = rootView.findViewById(id);
      if (commentsCountTextView == null) {
        break missingId;
      }

      id = R.id.likesButton;
      RelativeLayout likesButton = rootView.findViewById(id);
      if (likesButton == null) {
        break missingId;
      }

      id = R.id.likesButtonImageView;
      // A view found under this id that is not an ImageView throws ClassCastException on
      // assignment, not the missing-view exception.
      ImageView likesButtonImageView = rootView.findViewById(id);
      if (likesButtonImageView == null) {
        break missingId;
      }

      id = R.id.likesButtonTextView;
      TextView likesButtonTextView = rootView.findViewById(id);
      if (likesButtonTextView == null) {
        break missingId;
      }

      id = R.id.likesCountContainer;
      RelativeLayout likesCountContainer = rootView.findViewById(id);
      if (likesCountContainer == null) {
        break missingId;
      }

      id = R.id.likesCountIconContainer;
      RelativeLayout likesCountIconContainer = rootView.findViewById(id);
      if (likesCountIconContainer == null) {
        break missingId;
      }

      id = R.id.likesCountTextView;
      TextView likesCountTextView = rootView.findViewById(id);
      if (likesCountTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      RelativeLayout shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups pass, so a missing view is reported
      // even when the root type is also wrong.
      return new ViewNewsFeedItemActionButtonsBinding((LinearLayout) rootView, commentButton,
          commentsCountContainer, commentsCountTextView, likesButton, likesButtonImageView,
          likesButtonTextView, likesCountContainer, likesCountIconContainer, likesCountTextView,
          shareButton);
    }
    // With commentButton and shareButton both absent, the message names only commentButton, the
    // first lookup. It reads "Missing required view with ID: " followed by the full name ending in
    // ":id/commentButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_feed_post_action_buttons layout, a LinearLayout row holding the favorite,
 * favorites-count, replies-count, reply and share views. The inflate overloads create the tree and
 * bind resolves ten required descendants by id, in declaration order, before building one
 * immutable holder. Since every lookup must succeed, a layout missing any of these ids makes bind
 * throw instead of returning a partly filled binding. Callers set text, images and listeners
 * through the public fields after binding.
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

public final class ViewFeedPostActionButtonsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout; the root is not among the ten
   * looked-up views.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Icon inside the favorite button; its text label is favoriteButtonTextView.
   */
  @NonNull
  public final ImageView favoriteButtonImageView;

  @NonNull
  public final RelativeLayout favoriteButtonRelativeLayout;

  @NonNull
  public final TextView favoriteButtonTextView;

  /**
   * Separate from favoritesCountRelativeLayout: each has its own id and its own lookup.
   */
  @NonNull
  public final RelativeLayout favoritesCountIconRelativeLayout;

  @NonNull
  public final RelativeLayout favoritesCountRelativeLayout;

  @NonNull
  public final TextView favoritesCountTextView;

  @NonNull
  public final RelativeLayout repliesCountRelativeLayout;

  @NonNull
  public final TextView repliesCountTextView;

  @NonNull
  public final RelativeLayout replyButtonRelativeLayout;

  @NonNull
  public final RelativeLayout shareButtonRelativeLayout;

  /**
   * Private, so instances come only from bind, which never passes null for any argument.
   */
  private ViewFeedPostActionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteButtonImageView,
      @NonNull RelativeLayout favoriteButtonRelativeLayout, @NonNull TextView favoriteButtonTextView,
      @NonNull RelativeLayout favoritesCountIconRelativeLayout,
      @NonNull RelativeLayout favoritesCountRelativeLayout, @NonNull TextView favoritesCountTextView,
      @NonNull RelativeLayout repliesCountRelativeLayout, @NonNull TextView repliesCountTextView,
      @NonNull RelativeLayout replyButtonRelativeLayout,
      @NonNull RelativeLayout shareButtonRelativeLayout) {
    this.rootView = rootView;
    this.favoriteButtonImageView = favoriteButtonImageView;
    this.favoriteButtonRelativeLayout = favoriteButtonRelativeLayout;
    this.favoriteButtonTextView = favoriteButtonTextView;
    this.favoritesCountIconRelativeLayout = favoritesCountIconRelativeLayout;
    this.favoritesCountRelativeLayout = favoritesCountRelativeLayout;
    this.favoritesCountTextView = favoritesCountTextView;
    this.repliesCountRelativeLayout = repliesCountRelativeLayout;
    this.repliesCountTextView = repliesCountTextView;
    this.replyButtonRelativeLayout = replyButtonRelativeLayout;
    this.shareButtonRelativeLayout = shareButtonRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedPostActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent supplies layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedPostActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to the parent below only
    // when requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_feed_post_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedPostActionButtonsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one leaves its id for the exception.
    int id;
    missingId: {
      id = R.id.favorite_button_image_view;
      // findViewById searches the root and its descendants; a view with this id anywhere in the
      // tree satisfies the check.
      ImageView favoriteButtonImageView = rootView.findViewById(id);
      if (favoriteButtonImageView == null) {
        // Each break leaves id at the current lookup, so the exception always reports the first
        // missing view in this sequence; reordering the lookups changes which id is reported when
        // several are absent.
        break missingId;
      }

      id = R.id.favorite_button_relative_layout;
      RelativeLayout favoriteButtonRelativeLayout = rootView.findViewById(id);
      if (favoriteButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.favorite_button_text_view;
      TextView favoriteButtonTextView = rootView.findViewById(id);
      if (favoriteButtonTextView == null) {
        break missingId;
      }

      id = R.id.favorites_count_icon_relative_layout;
      RelativeLayout favoritesCountIconRelativeLayout = rootView.findViewById(id);
      if (favoritesCountIconRelativeLayout == null) {
        break missingId;
      }

      id = R.id.favorites_count_relative_layout;
      RelativeLayout favoritesCountRelativeLayout = rootView.findViewById(id);
      if (favoritesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.favorites_count_text_view;
      TextView favoritesCountTextView = rootView.findViewById(id);
      if (favoritesCountTextView == null) {
        // If, for example, the first five lookups succeed and this one fails, id is
        // favorites_count_text_view and the four remaining views are never searched.
        break missingId;
      }

      id = R.id.replies_count_relative_layout;
      RelativeLayout repliesCountRelativeLayout = rootView.findViewById(id);
      if (repliesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.replies_count_text_view;
      TextView repliesCountTextView = rootView.findViewById(id);
      if (repliesCountTextView == null) {
        break missingId;
      }

      id = R.id.reply_button_relative_layout;
      RelativeLayout replyButtonRelativeLayout = rootView.findViewById(id);
      if (replyButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.share_button_relative_layout;
      RelativeLayout shareButtonRelativeLayout = rootView.findViewById(id);
      if (shareButtonRelativeLayout == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all ten lookups, so a missing id is reported before a
      // wrong root type, which throws ClassCastException here.
      return new ViewFeedPostActionButtonsBinding((LinearLayout) rootView, favoriteButtonImageView,
          favoriteButtonRelativeLayout, favoriteButtonTextView, favoritesCountIconRelativeLayout,
          favoritesCountRelativeLayout, favoritesCountTextView, repliesCountRelativeLayout,
          repliesCountTextView, replyButtonRelativeLayout, shareButtonRelativeLayout);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name that is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

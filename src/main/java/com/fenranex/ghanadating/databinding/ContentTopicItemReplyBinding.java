/*
 * Binds one reply item from the content_topic_item_reply layout, which has a LinearLayout root.
 * Its fields cover the author photo and display name, the body, the creation time, a settings
 * container, a title container, and four counters: favorite, replies, thumbs down and thumbs up.
 * Each counter is made of an icon, a text view and a container. inflate builds the view tree and
 * passes its root to bind, which resolves 21 child views in a fixed order before running the
 * private constructor. A binding therefore never exists with a null field; a missing view ends in
 * an exception instead.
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

public final class ContentTopicItemReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bodyContainerLinearLayout;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView createdAtIconImageView;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final TextView displayNameTextView;

  @NonNull
  public final ImageView favoriteImageView;

  @NonNull
  public final RelativeLayout favoriteRelativeLayout;

  @NonNull
  public final TextView favoriteTextView;

  @NonNull
  public final ImageView profilePhotoImageView;

  @NonNull
  public final ImageView repliesImageView;

  @NonNull
  public final LinearLayout repliesLinearLayout;

  @NonNull
  public final TextView repliesTextView;

  @NonNull
  public final RelativeLayout settingsRelativeLayout;

  @NonNull
  public final ImageView thumbsDownImageView;

  @NonNull
  public final LinearLayout thumbsDownLinearLayout;

  @NonNull
  public final TextView thumbsDownTextView;

  @NonNull
  public final ImageView thumbsUpImageView;

  @NonNull
  public final LinearLayout thumbsUpLinearLayout;

  @NonNull
  public final TextView thumbsUpTextView;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Private, so instances come only from bind. The argument order must match the order in bind's
   * return statement, because many parameters share a type and a swapped pair would still compile
   * while pointing fields at the wrong views.
   */
  private ContentTopicItemReplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyContainerLinearLayout, @NonNull TextView bodyTextView,
      @NonNull ImageView createdAtIconImageView,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull TextView displayNameTextView, @NonNull ImageView favoriteImageView,
      @NonNull RelativeLayout favoriteRelativeLayout, @NonNull TextView favoriteTextView,
      @NonNull ImageView profilePhotoImageView, @NonNull ImageView repliesImageView,
      @NonNull LinearLayout repliesLinearLayout, @NonNull TextView repliesTextView,
      @NonNull RelativeLayout settingsRelativeLayout, @NonNull ImageView thumbsDownImageView,
      @NonNull LinearLayout thumbsDownLinearLayout, @NonNull TextView thumbsDownTextView,
      @NonNull ImageView thumbsUpImageView, @NonNull LinearLayout thumbsUpLinearLayout,
      @NonNull TextView thumbsUpTextView, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.bodyContainerLinearLayout = bodyContainerLinearLayout;
    this.bodyTextView = bodyTextView;
    this.createdAtIconImageView = createdAtIconImageView;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.displayNameTextView = displayNameTextView;
    this.favoriteImageView = favoriteImageView;
    this.favoriteRelativeLayout = favoriteRelativeLayout;
    this.favoriteTextView = favoriteTextView;
    this.profilePhotoImageView = profilePhotoImageView;
    this.repliesImageView = repliesImageView;
    this.repliesLinearLayout = repliesLinearLayout;
    this.repliesTextView = repliesTextView;
    this.settingsRelativeLayout = settingsRelativeLayout;
    this.thumbsDownImageView = thumbsDownImageView;
    this.thumbsDownLinearLayout = thumbsDownLinearLayout;
    this.thumbsDownTextView = thumbsDownTextView;
    this.thumbsUpImageView = thumbsUpImageView;
    this.thumbsUpLinearLayout = thumbsUpLinearLayout;
    this.thumbsUpTextView = thumbsUpTextView;
    this.titleContainer = titleContainer;
  }

  /**
   * Returns the same view that bind received, so every field points into the tree that getRoot
   * exposes.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, inflation produces no parent-specific LayoutParams for the root and
    // leaves it detached; the caller is expected to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; attaching is controlled by attachToParent
    // through the addView below.
    View root = inflater.inflate(R.layout.content_topic_item_reply, parent, false);
    // A true attachToParent assumes a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicItemReplyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The 21 checks follow field-name order. For example, if settings_relative_layout is
      // missing, the 13 lookups before it pass and the break leaves id at the settings ID. The
      // thumbs-up, thumbs-down and title lookups are never attempted, so any of them that are also
      // missing go unreported.
      id = R.id.body_container_linear_layout;
      LinearLayout bodyContainerLinearLayout = rootView.findViewById(id);
      if (bodyContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = rootView.findViewById(id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.created_at_icon_image_view;
      ImageView createdAtIconImageView = rootView.findViewById(id);
      if (createdAtIconImageView == null) {
        break missingId;
      }

      id = R.id.created_at_relative_layout;
      RelativeLayout createdAtRelativeLayout = rootView.findViewById(id);
      if (createdAtRelativeLayout == null) {
        break missingId;
      }

      id = R.id.created_at_text_view;
      TextView createdAtTextView = rootView.findViewById(id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.display_name_text_view;
      TextView displayNameTextView = rootView.findViewById(id);
      if (displayNameTextView == null) {
        break missingId;
      }

      // The favorite icon, container and text are checked separately, so the layout must contain
      // all three. Visibility does not matter, because findViewById finds hidden views as well.
      id = R.id.favorite_image_view;
      ImageView favoriteImageView = rootView.findViewById(id);
      if (favoriteImageView == null) {
        break missingId;
      }

      id = R.id.favorite_relative_layout;
      RelativeLayout favoriteRelativeLayout = rootView.findViewById(id);
      if (favoriteRelativeLayout == null) {
        break missingId;
      }

      id = R.id.favorite_text_view;
      TextView favoriteTextView = rootView.findViewById(id);
      if (favoriteTextView == null) {
        break missingId;
      }

      id = R.id.profile_photo_image_view;
      ImageView profilePhotoImageView = rootView.findViewById(id);
      if (profilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.replies_image_view;
      ImageView repliesImageView = rootView.findViewById(id);
      if (repliesImageView == null) {
        break missingId;
      }

      id = R.id.replies_linear_layout;
      LinearLayout repliesLinearLayout = rootView.findViewById(id);
      if (repliesLinearLayout == null) {
        break missingId;
      }

      id = R.id.replies_text_view;
      TextView repliesTextView = rootView.findViewById(id);
      if (repliesTextView == null) {
        break missingId;
      }

      id = R.id.settings_relative_layout;
      RelativeLayout settingsRelativeLayout = rootView.findViewById(id);
      if (settingsRelativeLayout == null) {
        break missingId;
      }

      // The thumbs-down and thumbs-up groups are each checked as icon, then container, then text,
      // so a group missing all three reports its image view.
      id = R.id.thumbs_down_image_view;
      ImageView thumbsDownImageView = rootView.findViewById(id);
      if (thumbsDownImageView == null) {
        break missingId;
      }

      id = R.id.thumbs_down_linear_layout;
      LinearLayout thumbsDownLinearLayout = rootView.findViewById(id);
      if (thumbsDownLinearLayout == null) {
        break missingId;
      }

      id = R.id.thumbs_down_text_view;
      TextView thumbsDownTextView = rootView.findViewById(id);
      if (thumbsDownTextView == null) {
        break missingId;
      }

      id = R.id.thumbs_up_image_view;
      ImageView thumbsUpImageView = rootView.findViewById(id);
      if (thumbsUpImageView == null) {
        break missingId;
      }

      id = R.id.thumbs_up_linear_layout;
      LinearLayout thumbsUpLinearLayout = rootView.findViewById(id);
      if (thumbsUpLinearLayout == null) {
        break missingId;
      }

      id = R.id.thumbs_up_text_view;
      TextView thumbsUpTextView = rootView.findViewById(id);
      if (thumbsUpTextView == null) {
        break missingId;
      }

      // titleContainer is searched only after the other twenty views were found, so it is reported
      // only when it alone, or it alone among later checks, is absent.
      id = R.id.title_container;
      RelativeLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // All 21 views are non-null here. The cast requires the root to be a LinearLayout; a
      // RelativeLayout root, for instance, would throw a ClassCastException instead.
      return new ContentTopicItemReplyBinding((LinearLayout) rootView, bodyContainerLinearLayout,
          bodyTextView, createdAtIconImageView, createdAtRelativeLayout, createdAtTextView,
          displayNameTextView, favoriteImageView, favoriteRelativeLayout, favoriteTextView,
          profilePhotoImageView, repliesImageView, repliesLinearLayout, repliesTextView,
          settingsRelativeLayout, thumbsDownImageView, thumbsDownLinearLayout, thumbsDownTextView,
          thumbsUpImageView, thumbsUpLinearLayout, thumbsUpTextView, titleContainer);
    }
    // id holds the ID assigned just before the break, and getResourceName returns it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so a layout lacking only title_container
    // produces a message ending in id/title_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

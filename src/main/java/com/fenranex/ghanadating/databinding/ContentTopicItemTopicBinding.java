/*
 * Gives typed access to the views of the content_topic_item_topic layout, whose LinearLayout root
 * holds text, image, layout, scroll and list children. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * straight to bind. bind looks up every required child by id in a fixed order. It throws a
 * NullPointerException naming the first id it cannot find, and otherwise hands the root and all 34
 * children to the private constructor. The resulting object holds only final references, so it
 * never changes after construction.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

/**
 * Implements ViewBinding so code written against that interface can call getRoot without knowing
 * the concrete layout. The view references are public and final, so callers read them directly
 * instead of searching the hierarchy again.
 */
public final class ContentTopicItemTopicBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * From here on, each public field is a child that bind found under the id matching its name, for
   * example body_text_view for this one. bind rejects null, so none of these fields is ever null
   * once the object exists.
   */
  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView createdAtIconImageView;

  @NonNull
  public final RelativeLayout createdAtRelativeLayout;

  @NonNull
  public final TextView createdAtTextView;

  @NonNull
  public final TextView creatorDisplayNameTextView;

  @NonNull
  public final ImageView creatorProfilePhotoImageView;

  @NonNull
  public final LinearLayout nativeAdParentLinearLayout;

  @NonNull
  public final LinearLayout nativeAdTopParentLinearLayout;

  @NonNull
  public final RelativeLayout optionsButtonRelativeLayout;

  @NonNull
  public final LinearLayout originChildContainerLinearLayout;

  @NonNull
  public final TextView originChildContainerTextView;

  @NonNull
  public final LinearLayout originParentContainerLinearLayout;

  @NonNull
  public final TextView originParentContainerTextView;

  @NonNull
  public final LinearLayout photosContainerLinearLayout;

  @NonNull
  public final TextView photosCountTextView;

  /**
   * The declared type matters: findViewById returns whatever view carries the id, and the typed
   * assignment in bind casts it. If the layout put a view of another class under
   * photos_recycler_view, bind would throw a ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final RecyclerView photosRecyclerView;

  @NonNull
  public final RelativeLayout repliesInfoContainerRelativeLayout;

  @NonNull
  public final TextView repliesSubtitleRepliesCountTextView;

  @NonNull
  public final TextView repliesTextView;

  @NonNull
  public final ImageView smallFavoritesCountIconImageView;

  @NonNull
  public final RelativeLayout smallFavoritesCountRelativeLayout;

  @NonNull
  public final TextView smallFavoritesCountTextView;

  @NonNull
  public final ImageView smallRepliesCountIconImageView;

  @NonNull
  public final RelativeLayout smallRepliesCountRelativeLayout;

  @NonNull
  public final TextView smallRepliesCountTextView;

  @NonNull
  public final RelativeLayout sortByRelativeLayout;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout topTopicInfoContainerRelativeLayout;

  @NonNull
  public final LinearLayout topicContainerLinearLayout;

  @NonNull
  public final RelativeLayout topicContainerRelativeLayout;

  @NonNull
  public final HorizontalScrollView topicOriginScrollView;

  @NonNull
  public final ImageView viewsCountIconImageView;

  @NonNull
  public final RelativeLayout viewsCountRelativeLayout;

  @NonNull
  public final TextView viewsCountTextView;

  /**
   * Private, so the only way to get an instance is bind, which reaches this constructor only after
   * every lookup has succeeded. The constructor itself just stores the references and checks
   * nothing.
   */
  private ContentTopicItemTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyTextView, @NonNull ImageView createdAtIconImageView,
      @NonNull RelativeLayout createdAtRelativeLayout, @NonNull TextView createdAtTextView,
      @NonNull TextView creatorDisplayNameTextView,
      @NonNull ImageView creatorProfilePhotoImageView,
      @NonNull LinearLayout nativeAdParentLinearLayout,
      @NonNull LinearLayout nativeAdTopParentLinearLayout,
      @NonNull RelativeLayout optionsButtonRelativeLayout,
      @NonNull LinearLayout originChildContainerLinearLayout,
      @NonNull TextView originChildContainerTextView,
      @NonNull LinearLayout originParentContainerLinearLayout,
      @NonNull TextView originParentContainerTextView,
      @NonNull LinearLayout photosContainerLinearLayout, @NonNull TextView photosCountTextView,
      @NonNull RecyclerView photosRecyclerView,
      @NonNull RelativeLayout repliesInfoContainerRelativeLayout,
      @NonNull TextView repliesSubtitleRepliesCountTextView, @NonNull TextView repliesTextView,
      @NonNull ImageView smallFavoritesCountIconImageView,
      @NonNull RelativeLayout smallFavoritesCountRelativeLayout,
      @NonNull TextView smallFavoritesCountTextView,
      @NonNull ImageView smallRepliesCountIconImageView,
      @NonNull RelativeLayout smallRepliesCountRelativeLayout,
      @NonNull TextView smallRepliesCountTextView, @NonNull RelativeLayout sortByRelativeLayout,
      @NonNull TextView titleTextView,
      @NonNull RelativeLayout topTopicInfoContainerRelativeLayout,
      @NonNull LinearLayout topicContainerLinearLayout,
      @NonNull RelativeLayout topicContainerRelativeLayout,
      @NonNull HorizontalScrollView topicOriginScrollView,
      @NonNull ImageView viewsCountIconImageView,
      @NonNull RelativeLayout viewsCountRelativeLayout, @NonNull TextView viewsCountTextView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.createdAtIconImageView = createdAtIconImageView;
    this.createdAtRelativeLayout = createdAtRelativeLayout;
    this.createdAtTextView = createdAtTextView;
    this.creatorDisplayNameTextView = creatorDisplayNameTextView;
    this.creatorProfilePhotoImageView = creatorProfilePhotoImageView;
    this.nativeAdParentLinearLayout = nativeAdParentLinearLayout;
    this.nativeAdTopParentLinearLayout = nativeAdTopParentLinearLayout;
    this.optionsButtonRelativeLayout = optionsButtonRelativeLayout;
    this.originChildContainerLinearLayout = originChildContainerLinearLayout;
    this.originChildContainerTextView = originChildContainerTextView;
    this.originParentContainerLinearLayout = originParentContainerLinearLayout;
    this.originParentContainerTextView = originParentContainerTextView;
    this.photosContainerLinearLayout = photosContainerLinearLayout;
    this.photosCountTextView = photosCountTextView;
    this.photosRecyclerView = photosRecyclerView;
    this.repliesInfoContainerRelativeLayout = repliesInfoContainerRelativeLayout;
    this.repliesSubtitleRepliesCountTextView = repliesSubtitleRepliesCountTextView;
    this.repliesTextView = repliesTextView;
    this.smallFavoritesCountIconImageView = smallFavoritesCountIconImageView;
    this.smallFavoritesCountRelativeLayout = smallFavoritesCountRelativeLayout;
    this.smallFavoritesCountTextView = smallFavoritesCountTextView;
    this.smallRepliesCountIconImageView = smallRepliesCountIconImageView;
    this.smallRepliesCountRelativeLayout = smallRepliesCountRelativeLayout;
    this.smallRepliesCountTextView = smallRepliesCountTextView;
    this.sortByRelativeLayout = sortByRelativeLayout;
    this.titleTextView = titleTextView;
    this.topTopicInfoContainerRelativeLayout = topTopicInfoContainerRelativeLayout;
    this.topicContainerLinearLayout = topicContainerLinearLayout;
    this.topicContainerRelativeLayout = topicContainerRelativeLayout;
    this.topicOriginScrollView = topicOriginScrollView;
    this.viewsCountIconImageView = viewsCountIconImageView;
    this.viewsCountRelativeLayout = viewsCountRelativeLayout;
    this.viewsCountTextView = viewsCountTextView;
  }

  /**
   * Returns the root stored by bind, typed as LinearLayout instead of the View that the
   * ViewBinding interface declares, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot turn the root's layout_ attributes into layout params,
   * so the returned root carries none until something attaches it.
   */
  @NonNull
  public static ContentTopicItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. When it
   * is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static ContentTopicItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while still saying false lets LayoutInflater build layout params for the root
    // from the parent's type and still return the inflated root itself. If true were passed here,
    // inflate would return the parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.content_topic_item_topic, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the root is added at the end of parent's children,
      // carrying the layout params built above.
      parent.addView(root);
    }
    // Inflation and lookup share one path, so a layout missing any required id fails here exactly
    // as it would in a direct bind call.
    return bind(root);
  }

  /**
   * Accepts a root inflated by other code. rootView must be the layout's LinearLayout root, or the
   * cast at the end throws ClassCastException after all the lookups have already passed.
   */
  @NonNull
  public static ContentTopicItemTopicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block replaces 34 separate throw sites. Any failed lookup breaks out with id
    // still holding the id it just tried, and the single throw after the block reports it. A
    // normal run leaves the block through the return and never reaches the code after it.
    missingId: {
      // Lookups run in the order listed, so when several views are missing only the first is
      // reported. With both body_text_view and title_text_view absent, the message names
      // body_text_view; fixing that then exposes the next one.
      id = R.id.body_text_view;
      // findViewById searches rootView itself and all of its descendants, so a child may sit at
      // any depth of the layout.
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

      id = R.id.creator_display_name_text_view;
      TextView creatorDisplayNameTextView = rootView.findViewById(id);
      if (creatorDisplayNameTextView == null) {
        break missingId;
      }

      id = R.id.creator_profile_photo_image_view;
      ImageView creatorProfilePhotoImageView = rootView.findViewById(id);
      if (creatorProfilePhotoImageView == null) {
        break missingId;
      }

      id = R.id.native_ad_parent_linear_layout;
      LinearLayout nativeAdParentLinearLayout = rootView.findViewById(id);
      if (nativeAdParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.native_ad_top_parent_linear_layout;
      LinearLayout nativeAdTopParentLinearLayout = rootView.findViewById(id);
      if (nativeAdTopParentLinearLayout == null) {
        break missingId;
      }

      id = R.id.options_button_relative_layout;
      RelativeLayout optionsButtonRelativeLayout = rootView.findViewById(id);
      if (optionsButtonRelativeLayout == null) {
        break missingId;
      }

      id = R.id.origin_child_container_linear_layout;
      LinearLayout originChildContainerLinearLayout = rootView.findViewById(id);
      if (originChildContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.origin_child_container_text_view;
      TextView originChildContainerTextView = rootView.findViewById(id);
      if (originChildContainerTextView == null) {
        break missingId;
      }

      id = R.id.origin_parent_container_linear_layout;
      LinearLayout originParentContainerLinearLayout = rootView.findViewById(id);
      if (originParentContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.origin_parent_container_text_view;
      TextView originParentContainerTextView = rootView.findViewById(id);
      if (originParentContainerTextView == null) {
        break missingId;
      }

      id = R.id.photos_container_linear_layout;
      LinearLayout photosContainerLinearLayout = rootView.findViewById(id);
      if (photosContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.photos_count_text_view;
      TextView photosCountTextView = rootView.findViewById(id);
      if (photosCountTextView == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      RecyclerView photosRecyclerView = rootView.findViewById(id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.replies_info_container_relative_layout;
      RelativeLayout repliesInfoContainerRelativeLayout = rootView.findViewById(id);
      if (repliesInfoContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.replies_subtitle_replies_count_text_view;
      TextView repliesSubtitleRepliesCountTextView = rootView.findViewById(id);
      if (repliesSubtitleRepliesCountTextView == null) {
        break missingId;
      }

      id = R.id.replies_text_view;
      TextView repliesTextView = rootView.findViewById(id);
      if (repliesTextView == null) {
        break missingId;
      }

      id = R.id.small_favorites_count_icon_image_view;
      ImageView smallFavoritesCountIconImageView = rootView.findViewById(id);
      if (smallFavoritesCountIconImageView == null) {
        break missingId;
      }

      id = R.id.small_favorites_count_relative_layout;
      RelativeLayout smallFavoritesCountRelativeLayout = rootView.findViewById(id);
      if (smallFavoritesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.small_favorites_count_text_view;
      TextView smallFavoritesCountTextView = rootView.findViewById(id);
      if (smallFavoritesCountTextView == null) {
        break missingId;
      }

      id = R.id.small_replies_count_icon_image_view;
      ImageView smallRepliesCountIconImageView = rootView.findViewById(id);
      if (smallRepliesCountIconImageView == null) {
        break missingId;
      }

      id = R.id.small_replies_count_relative_layout;
      RelativeLayout smallRepliesCountRelativeLayout = rootView.findViewById(id);
      if (smallRepliesCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.small_replies_count_text_view;
      TextView smallRepliesCountTextView = rootView.findViewById(id);
      if (smallRepliesCountTextView == null) {
        break missingId;
      }

      id = R.id.sort_by_relative_layout;
      RelativeLayout sortByRelativeLayout = rootView.findViewById(id);
      if (sortByRelativeLayout == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_topic_info_container_relative_layout;
      RelativeLayout topTopicInfoContainerRelativeLayout = rootView.findViewById(id);
      if (topTopicInfoContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.topic_container_linear_layout;
      LinearLayout topicContainerLinearLayout = rootView.findViewById(id);
      if (topicContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.topic_container_relative_layout;
      RelativeLayout topicContainerRelativeLayout = rootView.findViewById(id);
      if (topicContainerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.topic_origin_scroll_view;
      HorizontalScrollView topicOriginScrollView = rootView.findViewById(id);
      if (topicOriginScrollView == null) {
        break missingId;
      }

      id = R.id.views_count_icon_image_view;
      ImageView viewsCountIconImageView = rootView.findViewById(id);
      if (viewsCountIconImageView == null) {
        break missingId;
      }

      id = R.id.views_count_relative_layout;
      RelativeLayout viewsCountRelativeLayout = rootView.findViewById(id);
      if (viewsCountRelativeLayout == null) {
        break missingId;
      }

      id = R.id.views_count_text_view;
      TextView viewsCountTextView = rootView.findViewById(id);
      if (viewsCountTextView == null) {
        break missingId;
      }

      // Only reached when all 34 lookups returned non-null views, which keeps the @NonNull
      // promises on the fields. The argument order must match the constructor's parameter list
      // exactly, because many neighbouring parameters share a type and a swap would still compile.
      return new ContentTopicItemTopicBinding((LinearLayout) rootView, bodyTextView,
          createdAtIconImageView, createdAtRelativeLayout, createdAtTextView,
          creatorDisplayNameTextView, creatorProfilePhotoImageView, nativeAdParentLinearLayout,
          nativeAdTopParentLinearLayout, optionsButtonRelativeLayout, originChildContainerLinearLayout,
          originChildContainerTextView, originParentContainerLinearLayout, originParentContainerTextView,
          photosContainerLinearLayout, photosCountTextView, photosRecyclerView,
          repliesInfoContainerRelativeLayout, repliesSubtitleRepliesCountTextView, repliesTextView,
          smallFavoritesCountIconImageView, smallFavoritesCountRelativeLayout, smallFavoritesCountTextView,
          smallRepliesCountIconImageView, smallRepliesCountRelativeLayout, smallRepliesCountTextView,
          sortByRelativeLayout, titleTextView, topTopicInfoContainerRelativeLayout,
          topicContainerLinearLayout, topicContainerRelativeLayout, topicOriginScrollView,
          viewsCountIconImageView, viewsCountRelativeLayout, viewsCountTextView);
    }
    // Reached only through a break. getResourceName gives the full "package:type/entry" form, for
    // example "com.fenranex.ghanadating:id/title_text_view" when the title view is the first one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message joins a fixed prefix with
    // the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

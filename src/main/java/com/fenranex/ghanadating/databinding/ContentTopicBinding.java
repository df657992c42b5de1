/*
 * Holds the views of the content_topic layout: a quick-answer row made of an icon, a container and
 * a text view, plus a top container and a RecyclerView. inflate builds the tree from
 * R.layout.content_topic and hands its root to bind. bind can also be called directly on a root
 * inflated elsewhere. It looks up the five views in a fixed order and calls the private
 * constructor only when all of them are found, so every public field of a built binding refers to
 * a view that exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentTopicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView quickAnswerIconImageView;

  @NonNull
  public final LinearLayout quickAnswerLinearLayout;

  @NonNull
  public final TextView quickAnswerTextView;

  @NonNull
  public final LinearLayout topContainerLinearLayout;

  @NonNull
  public final RecyclerView topicRecyclerView;

  private ContentTopicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView quickAnswerIconImageView, @NonNull LinearLayout quickAnswerLinearLayout,
      @NonNull TextView quickAnswerTextView, @NonNull LinearLayout topContainerLinearLayout,
      @NonNull RecyclerView topicRecyclerView) {
    this.rootView = rootView;
    this.quickAnswerIconImageView = quickAnswerIconImageView;
    this.quickAnswerLinearLayout = quickAnswerLinearLayout;
    this.quickAnswerTextView = quickAnswerTextView;
    this.topContainerLinearLayout = topContainerLinearLayout;
    this.topicRecyclerView = topicRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply LayoutParams; the third argument is false so that
    // attaching stays under the attachToParent flag.
    View root = inflater.inflate(R.layout.content_topic, parent, false);
    // A true attachToParent assumes a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTopicBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup overwrites id before its null test, so at a break id names exactly the absent
      // view. For example, if quick_answer_text_view is missing, the first two lookups pass, id is
      // set to that ID, and that ID is what the error reports.
      id = R.id.quick_answer_icon_image_view;
      ImageView quickAnswerIconImageView = rootView.findViewById(id);
      if (quickAnswerIconImageView == null) {
        break missingId;
      }

      id = R.id.quick_answer_linear_layout;
      LinearLayout quickAnswerLinearLayout = rootView.findViewById(id);
      if (quickAnswerLinearLayout == null) {
        break missingId;
      }

      id = R.id.quick_answer_text_view;
      TextView quickAnswerTextView = rootView.findViewById(id);
      if (quickAnswerTextView == null) {
        break missingId;
      }

      id = R.id.top_container_linear_layout;
      LinearLayout topContainerLinearLayout = rootView.findViewById(id);
      if (topContainerLinearLayout == null) {
        break missingId;
      }

      id = R.id.topic_recycler_view;
      // findViewById searches the root and all of its descendants, so the RecyclerView may sit at
      // any depth under the root.
      RecyclerView topicRecyclerView = rootView.findViewById(id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views; the cast requires the root to
      // be a RelativeLayout.
      return new ContentTopicBinding((RelativeLayout) rootView, quickAnswerIconImageView,
          quickAnswerLinearLayout, quickAnswerTextView, topContainerLinearLayout, topicRecyclerView);
    }
    // getResourceName yields the name in package:type/entry form, so the message ends with
    // something like id/topic_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

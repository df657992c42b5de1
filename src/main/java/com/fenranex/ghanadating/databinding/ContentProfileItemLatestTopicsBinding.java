/*
 * Binds the content_profile_item_latest_topics layout to typed fields: a LinearLayout root holding
 * a RelativeLayout container and a RecyclerView. Both inflate overloads route through bind, which
 * checks the container first and then the recycler view before it builds the instance.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentProfileItemLatestTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout latestTopicsContainerRelativeLayout;

  @NonNull
  public final RecyclerView latestTopicsRecyclerView;

  private ContentProfileItemLatestTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout latestTopicsContainerRelativeLayout,
      @NonNull RecyclerView latestTopicsRecyclerView) {
    this.rootView = rootView;
    this.latestTopicsContainerRelativeLayout = latestTopicsContainerRelativeLayout;
    this.latestTopicsRecyclerView = latestTopicsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's own XML layout params, so they take no
   * effect until a caller adds the view to a parent.
   */
  @NonNull
  public static ContentProfileItemLatestTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileItemLatestTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_profile_item_latest_topics, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileItemLatestTopicsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.latest_topics_container_relative_layout;
      RelativeLayout latestTopicsContainerRelativeLayout = rootView.findViewById(id);
      if (latestTopicsContainerRelativeLayout == null) {
        break missingId;
      }
      id = R.id.latest_topics_recycler_view;
      RecyclerView latestTopicsRecyclerView = rootView.findViewById(id);
      if (latestTopicsRecyclerView == null) {
        break missingId;
      }
      // The LinearLayout cast happens only after both lookups succeed, so a missing child is
      // reported before a wrong root type could throw ClassCastException.
      return new ContentProfileItemLatestTopicsBinding((LinearLayout) rootView,
          latestTopicsContainerRelativeLayout, latestTopicsRecyclerView);
    }
    // For example, if the container is present but the recycler view is not, id was last set to
    // R.id.latest_topics_recycler_view, and that resource name appears in the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

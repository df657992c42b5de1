/*
 * Binds the content_profile_visited_list layout, a RelativeLayout root holding one RecyclerView,
 * to typed fields through inflate and bind.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentProfileVisitedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView profileVisitedListRecyclerView;

  private ContentProfileVisitedListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView profileVisitedListRecyclerView) {
    this.rootView = rootView;
    this.profileVisitedListRecyclerView = profileVisitedListRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileVisitedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileVisitedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that it can supply layout params for the root. attachToRoot
    // stays false so that inflate returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.content_profile_visited_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileVisitedListBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.profile_visited_list_recycler_view;
      RecyclerView profileVisitedListRecyclerView = rootView.findViewById(id);
      // A missing recycler view breaks to the throw below. Callers then get a NullPointerException
      // naming profile_visited_list_recycler_view instead of a binding with a null field.
      if (profileVisitedListRecyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the lookup succeeds, so a wrong root type
      // shows up as ClassCastException here.
      return new ContentProfileVisitedListBinding((RelativeLayout) rootView,
          profileVisitedListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or binds the content_search layout and exposes its RelativeLayout root and the
 * RecyclerView with id search_result_recycler_view. inflate builds the tree detached and hands it
 * to bind. bind looks up the RecyclerView under the root and throws if it is absent; the
 * constructor only stores what bind found.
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

public final class ContentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentSearch;

  @NonNull
  public final RecyclerView searchResultRecyclerView;

  private ContentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentSearch,
      @NonNull RecyclerView searchResultRecyclerView) {
    this.rootView = rootView;
    this.contentSearch = contentSearch;
    this.searchResultRecyclerView = searchResultRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, which bind needs,
    // while parent still provides layout params. When attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // contentSearch is the root itself, so it and getRoot are the same object. A root that is
      // not a RelativeLayout throws ClassCastException here, before the lookup runs.
      RelativeLayout contentSearch = (RelativeLayout) rootView;

      id = R.id.search_result_recycler_view;
      RecyclerView searchResultRecyclerView = rootView.findViewById(id);
      if (searchResultRecyclerView == null) {
        break missingId;
      }

      return new ContentSearchBinding((RelativeLayout) rootView, contentSearch,
          searchResultRecyclerView);
    }
    // Reached only through the break, so id holds search_result_recycler_view, and getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

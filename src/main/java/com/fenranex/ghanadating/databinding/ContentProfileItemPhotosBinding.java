/*
 * Binds the content_profile_item_photos layout to four typed views under a LinearLayout root: two
 * RelativeLayout containers, a RecyclerView and a nested LinearLayout. inflate builds the tree and
 * passes its root to bind. bind looks the views up in constructor order and stops at the first one
 * that is absent. A layout missing several views therefore reports only the first.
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

public final class ContentProfileItemPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout profilePhotosContainerRelativeLayout;

  @NonNull
  public final RecyclerView profilePhotosRecyclerView;

  @NonNull
  public final LinearLayout topPhotosContainer;

  @NonNull
  public final RelativeLayout viewAllPhotosContainerRelativeLayout;

  private ContentProfileItemPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout profilePhotosContainerRelativeLayout,
      @NonNull RecyclerView profilePhotosRecyclerView, @NonNull LinearLayout topPhotosContainer,
      @NonNull RelativeLayout viewAllPhotosContainerRelativeLayout) {
    this.rootView = rootView;
    this.profilePhotosContainerRelativeLayout = profilePhotosContainerRelativeLayout;
    this.profilePhotosRecyclerView = profilePhotosRecyclerView;
    this.topPhotosContainer = topPhotosContainer;
    this.viewAllPhotosContainerRelativeLayout = viewAllPhotosContainerRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentProfileItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentProfileItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent. That root is what bind must receive, and attaching is then done separately by
    // addView.
    View root = inflater.inflate(R.layout.content_profile_item_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentProfileItemPhotosBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below and skips the
    // constructor, so a partly filled binding is not returned.
    missingId: {
      id = R.id.profile_photos_container_relative_layout;
      RelativeLayout profilePhotosContainerRelativeLayout = rootView.findViewById(id);
      if (profilePhotosContainerRelativeLayout == null) {
        break missingId;
      }
      id = R.id.profile_photos_recycler_view;
      RecyclerView profilePhotosRecyclerView = rootView.findViewById(id);
      if (profilePhotosRecyclerView == null) {
        break missingId;
      }
      id = R.id.top_photos_container;
      LinearLayout topPhotosContainer = rootView.findViewById(id);
      if (topPhotosContainer == null) {
        break missingId;
      }
      // For example, if every view except view_all_photos_container_relative_layout is present,
      // the first three checks pass, id ends as this ID, and the exception names it.
      id = R.id.view_all_photos_container_relative_layout;
      RelativeLayout viewAllPhotosContainerRelativeLayout = rootView.findViewById(id);
      if (viewAllPhotosContainerRelativeLayout == null) {
        break missingId;
      }
      // The root cast to LinearLayout comes last, so a wrong root type shows up only after every
      // child has been found.
      return new ContentProfileItemPhotosBinding((LinearLayout) rootView,
          profilePhotosContainerRelativeLayout, profilePhotosRecyclerView, topPhotosContainer,
          viewAllPhotosContainerRelativeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

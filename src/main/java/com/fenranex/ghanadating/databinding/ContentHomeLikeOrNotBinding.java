/*
 * Binds the content_home_like_or_not layout, exposing the FrameLayout with ID homeFrameLayout
 * inside a RelativeLayout root. bind performs the single lookup and throws a NullPointerException
 * with the resource name if that frame is not found.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentHomeLikeOrNotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeFrameLayout;

  private ContentHomeLikeOrNotBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout homeFrameLayout) {
    this.rootView = rootView;
    this.homeFrameLayout = homeFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentHomeLikeOrNotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeLikeOrNotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the inflater size the root for that
    // parent but still return the root itself. The addView below does the attaching.
    View root = inflater.inflate(R.layout.content_home_like_or_not, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeLikeOrNotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeFrameLayout;
      FrameLayout homeFrameLayout = rootView.findViewById(id);
      if (homeFrameLayout == null) {
        break missingId;
      }

      // The root is cast only after the frame is found, so a missing frame is reported before any
      // type mismatch of the root.
      return new ContentHomeLikeOrNotBinding((RelativeLayout) rootView, homeFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

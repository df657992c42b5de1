/*
 * Binds the content_home_sections layout, giving typed access to its RelativeLayout root and a
 * FrameLayout found by the ID homeFrameLayout. That is the same ID name the like-or-not layout
 * uses. Both inflate overloads finish in bind, which throws a NullPointerException naming the ID
 * if the frame is missing.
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

public final class ContentHomeSectionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout homeFrameLayout;

  private ContentHomeSectionsBinding(@NonNull RelativeLayout rootView,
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
  public static ContentHomeSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentHomeSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView, since only the inflate call
    // tolerates a null parent.
    View root = inflater.inflate(R.layout.content_home_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentHomeSectionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup covers the root and every descendant, so the frame may be nested at any depth.
      id = R.id.homeFrameLayout;
      FrameLayout homeFrameLayout = rootView.findViewById(id);
      if (homeFrameLayout == null) {
        break missingId;
      }

      return new ContentHomeSectionsBinding((RelativeLayout) rootView, homeFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the content_user_info_item_photos layout and exposes only its RelativeLayout root. bind
 * performs no child lookups, so binding fails only on a null root or a root that is not a
 * RelativeLayout.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentUserInfoItemPhotosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentUserInfoItemPhotosBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserInfoItemPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserInfoItemPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root, which is added only when requested
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_user_info_item_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserInfoItemPhotosBinding bind(@NonNull View rootView) {
    // With nothing to look up, the null root is the only case checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ContentUserInfoItemPhotosBinding((RelativeLayout) rootView);
  }
}

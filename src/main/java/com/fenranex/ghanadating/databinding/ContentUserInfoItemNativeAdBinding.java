/*
 * Gives typed access to the content_user_info_item_native_ad layout, whose LinearLayout root
 * contains one required LinearLayout with the ID native_ad_container. inflate builds the layout
 * and calls bind, which checks that single child and wraps it together with the root.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentUserInfoItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainer;

  private ContentUserInfoItemNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentUserInfoItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentUserInfoItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_user_info_item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentUserInfoItemNativeAdBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block, and the throw happens inline when the
    // lookup returns null.
    int id = R.id.native_ad_container;
    LinearLayout nativeAdContainer = rootView.findViewById(id);
    if (nativeAdContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
              rootView.getResources().getResourceName(id)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ContentUserInfoItemNativeAdBinding((LinearLayout) rootView, nativeAdContainer);
  }
}

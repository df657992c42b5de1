/*
 * Binds the native_ad_item_admob_native_ad_100 layout, a LinearLayout root that holds one required
 * inner LinearLayout used as the native ad container. Inflate creates the tree and calls bind,
 * which looks that container up by id. Bind throws with the view's resource name when the
 * container is absent. The binding keeps final references to the root and container for the life
 * of that view tree.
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

public final class NativeAdItemAdmobNativeAd100Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  private NativeAdItemAdmobNativeAd100Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nativeAdContainerLinearLayout) {
    this.rootView = rootView;
    this.nativeAdContainerLinearLayout = nativeAdContainerLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd100Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller adds getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_item_admob_native_ad_100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd100Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view when it is not found.
    int id;
    missingId: {
      id = R.id.native_ad_container_linear_layout;
      // Unlike the 132, 250 and 320 variants, the container here is a child found by id, not the
      // root itself.
      LinearLayout nativeAdContainerLinearLayout = rootView.findViewById(id);
      if (nativeAdContainerLinearLayout == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or this cast throws a ClassCastException.
      return new NativeAdItemAdmobNativeAd100Binding((LinearLayout) rootView,
          nativeAdContainerLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the native_ad_item_admob_native_ad_320 layout, in which the root LinearLayout is the
 * native ad container. Bind skips any lookup by id. It casts the root once and stores it as both
 * rootView and nativeAdContainerLinearLayout. Inflate creates the tree and delegates to bind.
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

public final class NativeAdItemAdmobNativeAd320Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  private NativeAdItemAdmobNativeAd320Binding(@NonNull LinearLayout rootView,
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
  public static NativeAdItemAdmobNativeAd320Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd320Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.native_ad_item_admob_native_ad_320, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd320Binding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException, because no lookup on rootView would
    // otherwise occur before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to this one view; a non-LinearLayout root fails the cast with a
    // ClassCastException.
    LinearLayout nativeAdContainerLinearLayout = (LinearLayout) rootView;

    return new NativeAdItemAdmobNativeAd320Binding((LinearLayout) rootView,
        nativeAdContainerLinearLayout);
  }
}

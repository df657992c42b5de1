/*
 * Binds the native_ad_item_admob_native_ad_132 layout, where the root LinearLayout is itself the
 * native ad container. Bind therefore does no id lookup and stores the same view in both rootView
 * and nativeAdContainerLinearLayout. Inflate creates the tree, optionally attaches it, then
 * delegates to bind.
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

public final class NativeAdItemAdmobNativeAd132Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  private NativeAdItemAdmobNativeAd132Binding(@NonNull LinearLayout rootView,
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
  public static NativeAdItemAdmobNativeAd132Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view inflated with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd132Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.native_ad_item_admob_native_ad_132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd132Binding bind(@NonNull View rootView) {
    // With no child lookup, this explicit check is what turns a null argument into a clear
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so both fields reference one object, and a
    // non-LinearLayout root throws a ClassCastException here.
    LinearLayout nativeAdContainerLinearLayout = (LinearLayout) rootView;

    return new NativeAdItemAdmobNativeAd132Binding((LinearLayout) rootView,
        nativeAdContainerLinearLayout);
  }
}

/*
 * Binds the native_ad_item_admob_native_ad_250 layout, whose root LinearLayout also serves as the
 * native ad container. Inflate builds the view and hands it to bind, which checks for null and
 * casts the root. Bind then stores that one view in both fields, with no lookup by id.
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

public final class NativeAdItemAdmobNativeAd250Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nativeAdContainerLinearLayout;

  private NativeAdItemAdmobNativeAd250Binding(@NonNull LinearLayout rootView,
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
  public static NativeAdItemAdmobNativeAd250Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd250Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false in the inflater so that addView alone attaches; a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.native_ad_item_admob_native_ad_250, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemAdmobNativeAd250Binding bind(@NonNull View rootView) {
    // No child is looked up, so only this check guards against a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are the same object; a root that is not a LinearLayout throws a
    // ClassCastException here.
    LinearLayout nativeAdContainerLinearLayout = (LinearLayout) rootView;

    return new NativeAdItemAdmobNativeAd250Binding((LinearLayout) rootView,
        nativeAdContainerLinearLayout);
  }
}

/*
 * Wraps the inflated view_banner_bottom_min_height layout, whose root is itself the banner
 * RelativeLayout, so rootView and banner end up as the same object. Both inflate overloads build
 * the root and pass it to bind, which checks for null and casts but looks up no children.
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

public final class ViewBannerBottomMinHeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  private ViewBannerBottomMinHeightBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBannerBottomMinHeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBannerBottomMinHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attachment is left to the addView below, which
    // runs only when asked; attachToParent true with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.view_banner_bottom_min_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBannerBottomMinHeightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    RelativeLayout banner = (RelativeLayout) rootView;

    return new ViewBannerBottomMinHeightBinding((RelativeLayout) rootView, banner);
  }
}

/*
 * Binds the content_global_item_divider_light layout, whose binding keeps only its RelativeLayout
 * root because no child views are looked up. Both inflate overloads pass the inflated view to
 * bind, which wraps it after rejecting null.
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

public final class ContentGlobalItemDividerLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentGlobalItemDividerLightBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlobalItemDividerLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalItemDividerLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params here. The view is returned unattached
    // and is added below only if attachToParent is true.
    View root = inflater.inflate(R.layout.content_global_item_divider_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalItemDividerLightBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check on the view's content, so a root of another type throws a
    // ClassCastException.
    return new ContentGlobalItemDividerLightBinding((RelativeLayout) rootView);
  }
}

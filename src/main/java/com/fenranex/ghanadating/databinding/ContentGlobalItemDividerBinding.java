/*
 * Binds the content_global_item_divider layout, which has no child views looked up by ID, so the
 * binding holds only its RelativeLayout root. The inflate overloads hand the inflated view to
 * bind, which wraps it after a null check.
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

public final class ContentGlobalItemDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentGlobalItemDividerBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGlobalItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGlobalItemDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_global_item_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGlobalItemDividerBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here with a NullPointerException whose message is the parameter
    // name, before the cast can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is checked here besides the type: a root that is not a RelativeLayout fails with a
    // ClassCastException.
    return new ContentGlobalItemDividerBinding((RelativeLayout) rootView);
  }
}

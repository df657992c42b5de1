/*
 * Binds a layout with no referenced children, so the binding only wraps its RelativeLayout root.
 * inflate builds the layout, optionally adds it to a parent, and passes the root to bind.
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

public final class ItemPreferencesDividerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  private ItemPreferencesDividerBinding(@NonNull RelativeLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemPreferencesDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreferencesDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_preferences_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreferencesDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null would succeed. This check makes a
    // null argument fail with a NullPointerException naming rootView instead of producing a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; with no children to look up, this and
    // the null check are the only ways bind fails.
    return new ItemPreferencesDividerBinding((RelativeLayout) rootView);
  }
}

/*
 * Binds the view_spinner_dropdown_adapter layout, a single TextView that is both the root and
 * itemsTextView. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ViewSpinnerDropdownAdapterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemsTextView;

  private ViewSpinnerDropdownAdapterBinding(@NonNull TextView rootView,
      @NonNull TextView itemsTextView) {
    this.rootView = rootView;
    this.itemsTextView = itemsTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpinnerDropdownAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpinnerDropdownAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true the view is added by
    // hand, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_spinner_dropdown_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpinnerDropdownAdapterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root directly means the layout must keep a TextView at its root, or this throws
    // ClassCastException.
    TextView itemsTextView = (TextView) rootView;

    return new ViewSpinnerDropdownAdapterBinding((TextView) rootView, itemsTextView);
  }
}

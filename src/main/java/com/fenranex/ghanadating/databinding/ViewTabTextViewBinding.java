/*
 * Binds the view_tab_text_view layout, a single TextView that is both the root and tabTittle, so
 * both accessors return one object. Both inflate overloads lead into bind, which casts the root
 * without any ID lookup.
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

public final class ViewTabTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tabTittle;

  private ViewTabTextViewBinding(@NonNull TextView rootView, @NonNull TextView tabTittle) {
    this.rootView = rootView;
    this.tabTittle = tabTittle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.view_tab_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabTextViewBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the casts and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tabTittle = (TextView) rootView;

    return new ViewTabTextViewBinding((TextView) rootView, tabTittle);
  }
}

/*
 * Wraps a layout whose root is a LinearLayout and declares no child references, so the binding is
 * just that root, returned by getRoot. The inflate overloads build the view, and bind checks it
 * for null before casting.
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

public final class ViewAvoidEditTextFocusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewAvoidEditTextFocusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvoidEditTextFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvoidEditTextFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_avoid_edit_text_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvoidEditTextFocusBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, so this check throws an error that
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ViewAvoidEditTextFocusBinding((LinearLayout) rootView);
  }
}

/*
 * Binds the view_welcome_text_view layout, whose root TextView is also exposed as welcomeTextView.
 * The inflate overloads build the view and pass it to bind, and bind can also wrap an existing
 * view as long as it is a TextView.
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

public final class ViewWelcomeTextViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView welcomeTextView;

  private ViewWelcomeTextViewBinding(@NonNull TextView rootView,
      @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWelcomeTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWelcomeTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_welcome_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWelcomeTextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TextView welcomeTextView = (TextView) rootView;

    return new ViewWelcomeTextViewBinding((TextView) rootView, welcomeTextView);
  }
}

/*
 * Turns the language-settings layout into typed view references. inflate builds the view tree from
 * R.layout.content_language_settings and can attach it to a parent, then passes the root to bind.
 * bind looks up the single RecyclerView and stores it with the root. Callers can also pass an
 * already inflated root straight to bind, and both routes end in the same lookup and the same
 * missing-view failure.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ContentLanguageSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  private ContentLanguageSettingsBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView languagesRecyclerView) {
    this.rootLayout = rootLayout;
    this.languagesRecyclerView = languagesRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ContentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is left to the explicit addView below, so calling with attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.content_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLanguageSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.languages_recycler_view;
      RecyclerView languagesRecyclerView = rootView.findViewById(id);
      if (languagesRecyclerView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a RelativeLayout. A root of any other
      // type throws a ClassCastException here, and no binding is returned.
      return new ContentLanguageSettingsBinding((RelativeLayout) rootView, languagesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_tab_bagde layout: a RelativeLayout root holding a badge RelativeLayout, a badge
 * TextView and a tab title TextView, each found by ID. The root itself is exposed twice, through
 * getRoot and through containerRelativeLayout. Bind checks the three lookups in order and reports
 * the first missing ID. The inflate overloads only create the hierarchy and delegate to bind.
 */
package com.fenranex.ghanadating.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenranex.ghanadating.R;

public final class ViewTabBagdeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout badgeRelativeLayout;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final RelativeLayout containerRelativeLayout;

  @NonNull
  public final TextView tabTitleTextView;

  private ViewTabBagdeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout badgeRelativeLayout, @NonNull TextView badgeTextView,
      @NonNull RelativeLayout containerRelativeLayout, @NonNull TextView tabTitleTextView) {
    this.rootView = rootView;
    this.badgeRelativeLayout = badgeRelativeLayout;
    this.badgeTextView = badgeTextView;
    this.containerRelativeLayout = containerRelativeLayout;
    this.tabTitleTextView = tabTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabBagdeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabBagdeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, so a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_tab_bagde, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabBagdeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view; it is reported if that view is missing.
    int id;
    // A failed lookup breaks out of this block. For example, if badge_text_view is missing, id
    // still equals R.id.badge_text_view and the message names it.
    missingId: {
      id = R.id.badge_relative_layout;
      RelativeLayout badgeRelativeLayout = (RelativeLayout) rootView.findViewById(id);
      if (badgeRelativeLayout == null) {
        break missingId;
      }

      id = R.id.badge_text_view;
      TextView badgeTextView = (TextView) rootView.findViewById(id);
      if (badgeTextView == null) {
        break missingId;
      }

      // The container is the root itself rather than a lookup, so id is not updated and this field
      // has no missing-view case.
      RelativeLayout containerRelativeLayout = (RelativeLayout) rootView;

      id = R.id.tab_title_text_view;
      TextView tabTitleTextView = (TextView) rootView.findViewById(id);
      if (tabTitleTextView == null) {
        break missingId;
      }

      return new ViewTabBagdeBinding((RelativeLayout) rootView, badgeRelativeLayout, badgeTextView,
          containerRelativeLayout, tabTitleTextView);
    }
    // getResourceName gives the ID in package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

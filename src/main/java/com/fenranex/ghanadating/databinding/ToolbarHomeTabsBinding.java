/*
 * Exposes a home-screen toolbar of the custom SystemToolbar type, together with two RelativeLayout
 * entries inside it for conversations and notifications. bind treats the root as the toolbar and
 * then requires the two child containers, in that order. The inflate overloads only build the tree
 * and hand it to bind.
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
import com.fenranex.ghanadating.customviews.SystemToolbar;

public final class ToolbarHomeTabsBinding implements ViewBinding {
  @NonNull
  private final SystemToolbar rootView;

  /**
   * The same object as rootView; it is taken from the root, not found by ID.
   */
  @NonNull
  public final SystemToolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarConversationsRelativeLayout;

  @NonNull
  public final RelativeLayout toolbarNotificationsRelativeLayout;

  private ToolbarHomeTabsBinding(@NonNull SystemToolbar rootView, @NonNull SystemToolbar toolbar,
      @NonNull RelativeLayout toolbarConversationsRelativeLayout,
      @NonNull RelativeLayout toolbarNotificationsRelativeLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarConversationsRelativeLayout = toolbarConversationsRelativeLayout;
    this.toolbarNotificationsRelativeLayout = toolbarNotificationsRelativeLayout;
  }

  @Override
  @NonNull
  public SystemToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHomeTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHomeTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The addView below attaches the view when
    // asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_home_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHomeTabsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // The cast happens before any id is set, so a root of the wrong type throws
      // ClassCastException rather than the missing-view exception.
      SystemToolbar toolbar = (SystemToolbar) rootView;

      id = R.id.toolbar_conversations_relative_layout;
      RelativeLayout toolbarConversationsRelativeLayout = rootView.findViewById(id);
      if (toolbarConversationsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_notifications_relative_layout;
      RelativeLayout toolbarNotificationsRelativeLayout = rootView.findViewById(id);
      if (toolbarNotificationsRelativeLayout == null) {
        break missingId;
      }

      return new ToolbarHomeTabsBinding((SystemToolbar) rootView, toolbar,
          toolbarConversationsRelativeLayout, toolbarNotificationsRelativeLayout);
    }
    // id here is one of the two container IDs, since only those are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
